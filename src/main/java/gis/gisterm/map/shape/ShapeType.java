/*
 * Fixed set of shape types that pairs a description with a geometry type and a legend renderer.
 * Each constant adds itself to a shared registry when it is constructed; lookups by description
 * scan that registry. readResolve maps deserialized instances back to the registered constant, so
 * identity comparison keeps working after serialization.
 */
package gis.gisterm.map.shape;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.legend.StandardLegendProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public abstract class ShapeType implements Serializable {

	/**
	 * Declared before the constants because static initializers run in textual order, and each
	 * constant's constructor adds itself to this list.
	 */
	private static final List ALL = new ArrayList();

	public static final ShapeType POINT_SHAPE = new ShapeType("POINT", GeometryTypeEnum.POINT) {		
		public ILegendRenderable getLegendLayer(GraphicsContext gc) {
			return StandardLegendProvider.createMarkerLegendLayer(gc);
		}
	};

	public static final ShapeType MULTIPOINT_SHAPE = new ShapeType("MULTIPOINT", GeometryTypeEnum.POINT) {
		public ILegendRenderable getLegendLayer(GraphicsContext gc) {
			return StandardLegendProvider.createMarkerLegendLayer(gc);
		}
	};

	public static final ShapeType ARC_SHAPE = new ShapeType("ARC", GeometryTypeEnum.LINE) {
		public ILegendRenderable getLegendLayer(GraphicsContext gc) {
			return StandardLegendProvider.createLineLegendLayer(gc);
		}
	};

	public static final ShapeType POLYGON_SHAPE = new ShapeType("POLYGON", GeometryTypeEnum.SURFACE) {
		public ILegendRenderable getLegendLayer(GraphicsContext gc) {
			return StandardLegendProvider.createSurfaceLegendLayer(gc);
		}
	};

	public static final ShapeType UNKNOWN = new ShapeType("unknown", GeometryTypeEnum.NONE) {
		public ILegendRenderable getLegendLayer(GraphicsContext gc) {
			return null;
		}
	};

	private String description;
	private GeometryTypeEnum geometryType;

	/**
	 * Private, so the anonymous constants below are the only instances made directly.
	 */
	private ShapeType(final String description, final GeometryTypeEnum geometryType) {
		super();
		this.description = description;
		this.geometryType = geometryType;
		ALL.add(this);
	}

	public String getDescription() {
		return description;
	}

	public GeometryTypeEnum getGeometryType() {
		return geometryType;
	}

	/**
	 * Compares descriptions exactly and falls back to UNKNOWN, e.g. "polygon" in lower case gives
	 * UNKNOWN, not POLYGON_SHAPE.
	 */
	public static ShapeType getByDescription(String description) {
		final Iterator types = ALL.iterator();
		while (types.hasNext()) {
			final ShapeType type = (ShapeType) types.next();
			if (type.getDescription().equals(description))
				return type;
		}
		return UNKNOWN;
	}

	/**
	 * Returns true for "unknown" as well, because UNKNOWN is also registered.
	 */
	public static boolean definesFeatureSignature(String description) {
		final Iterator types = ALL.iterator();
		while (types.hasNext()) {
			final ShapeType type = (ShapeType) types.next();
			if (type.getDescription().equals(description))
				return true;
		}
		return false;
	}

	public String toString() {
		return description;
	}

	/**
	 * Swaps a deserialized copy for the registered constant with the same description, or for
	 * UNKNOWN if none matches.
	 */
	public Object readResolve() {
		return getByDescription(description);
	}
	
	/**
	 * Returns null for UNKNOWN; the other constants return a marker, line or surface legend layer.
	 */
	public abstract ILegendRenderable getLegendLayer(GraphicsContext gc);
}
