/*
 * Maps each shape type to the converter that turns its shapefile entities into geometry, all held
 * in one shared instance. The constructor walks ShapeType.getAll and stores whatever
 * createConverter yields for each type. createConverter has the type accept a visitor whose visit
 * methods put the matching converter, or null, into a holder. Only Point, PolyLine, PolyLineM,
 * Polygon and MultiPoint get a converter, so getGeometryConverter returns null for every other
 * type.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.lib.basics.holder.ObjectHolder;

import java.util.HashMap;
import java.util.Map;

public class ShapeGeometryConverterFactory {

	/**
	 * Created eagerly when the class loads, so every converter exists before the first lookup.
	 */
	private static final ShapeGeometryConverterFactory instance =
		new ShapeGeometryConverterFactory();

	private final Map convertersByType;

	private ShapeGeometryConverterFactory() {
		this.convertersByType = new HashMap();
		ShapeType[] shapeTypes = ShapeType.getAll();
		for (int i = 0; i < shapeTypes.length; i++) {
			// Types that have no converter are stored with a null value.
			convertersByType.put(shapeTypes[i], createConverter(shapeTypes[i]));
		}
	}

	private IShapeGeometryConverter createConverter(ShapeType shapeType) {
		// The holder is a final local that the anonymous visitor writes into, which carries the
		// result back out of accept.
		final ObjectHolder holder = new ObjectHolder(IShapeGeometryConverter.class);
		shapeType.accept(new IShapeTypeVisitor() {
			// The null shape, the Z and M variants other than PolyLineM, and multipatch all get no
			// converter.
			public void visitNullShape(ShapeType type) {
				holder.setValue(null);
			}

			public void visitPoint(ShapeType type) {
				holder.setValue(new PointShapeGeometryConverter());
			}

			public void visitPointM(ShapeType type) {
				holder.setValue(null);
			}

			public void visitPointZ(ShapeType type) {
				holder.setValue(null);
			}

			public void visitPolyLine(ShapeType type) {
				holder.setValue(new PolyLineShapeGeometryConverter());
			}

			public void visitPolyLineM(ShapeType type) {
				holder.setValue(new PolyLineMShapeGeometryConverter());
			}

			public void visitPolyLineZ(ShapeType type) {
				holder.setValue(null);
			}

			public void visitPolygon(ShapeType type) {
				holder.setValue(new PolygonShapeGeometryConverter());
			}

			public void visitPolygonM(ShapeType type) {
				holder.setValue(null);
			}

			public void visitPolygonZ(ShapeType type) {
				holder.setValue(null);
			}

			public void visitMultiPoint(ShapeType type) {
				holder.setValue(new MultiPointShapeGeometryConverter());
			}

			public void visitMultiPointM(ShapeType type) {
				holder.setValue(null);
			}

			public void visitMultiPointZ(ShapeType type) {
				holder.setValue(null);
			}

			public void visitMultiPatch(ShapeType type) {
				holder.setValue(null);
			}

		});
		// Returns whatever the visit method called by accept stored in the holder.
		return (IShapeGeometryConverter) holder.getValue();
	}

	public static ShapeGeometryConverterFactory getInstance() {
		return instance;
	}

	public IShapeGeometryConverter getGeometryConverter(ShapeType shapeType) {
		// Returns null for a type mapped to no converter and for any key that ShapeType.getAll did
		// not produce. The same converter instance comes back on every call, and none of the five
		// converter classes has fields.
		return (IShapeGeometryConverter) convertersByType.get(shapeType);
	}
}
