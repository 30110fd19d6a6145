/*
 * Checks a geometry with JTS IsValidOp and repairs only one error type: HOLE_OUTSIDE_SHELL on a
 * Polygon or MultiPolygon. The repair turns the affected polygon's shell and each of its holes
 * into separate hole-free polygons, collected in a MultiPolygon built with the input's own
 * factory. Every other geometry is returned unchanged, whether it is valid or has a different
 * error. The exposed shape handler is a separate DefaultInvalidShapeGeometryHandler that validate
 * does not use.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import de.gallanix.gis.core.geometry.IGeometryConstants;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

public class DefaultInvalidGeometryHandler implements IInvalidGeometryHandler {
	IInvalidShapeGeometryHandler invalidShapeGeometryHandler = new DefaultInvalidShapeGeometryHandler();

	private static final Logger logger = Logging.getLogger(DefaultInvalidGeometryHandler.class);

	@Override
	public IInvalidShapeGeometryHandler getInvalidShapeGeometryHandler() {
		return invalidShapeGeometryHandler;
	}

	@Override
	public Geometry validate(Geometry geometry) {
		// IsValidOp reports a single error. A geometry whose first reported error is something
		// else is returned as is, even if it also has a hole outside its shell.
		final IsValidOp op = new IsValidOp(geometry);
		if (!op.isValid()) {
			logger.debug("Illegal geometry: " + op.getValidationError()); //$NON-NLS-1$
			if (op.getValidationError().getErrorType() == TopologyValidationError.HOLE_OUTSIDE_SHELL) {

				// The type is chosen by comparing the JTS type name with constants, not by
				// instanceof.
				if (geometry.getGeometryType().equals(IGeometryConstants.JTS_POLYGON_TYPE_NAME)) {

					Polygon p = (Polygon)geometry;
					return getMultiPolygon(p);
				}

				if (geometry.getGeometryType().equals(IGeometryConstants.JTS_MULTI_POLYGON_TYPE_NAME)) {
					MultiPolygon p = (MultiPolygon)geometry;
					return getMultiPolygon(p);
				}
			}
		}
		return geometry;
	}

	/**
	 * Rechecks each member on its own. Valid members and members with other errors are kept
	 * unchanged, and only HOLE_OUTSIDE_SHELL members are split. For example, two members where the
	 * second has one stray hole yield three polygons.
	 */
	private MultiPolygon getMultiPolygon(MultiPolygon p) {
		final List<Polygon> polygons = new ArrayList<Polygon>();
		for (int i = 0; i < p.getNumGeometries(); i++) {
			final Polygon polygon = (Polygon)p.getGeometryN(i);
			final IsValidOp isValidOp = new IsValidOp(polygon);
			if (isValidOp.isValid()
					|| isValidOp.getValidationError().getErrorType() != TopologyValidationError.HOLE_OUTSIDE_SHELL) {
				polygons.add(polygon);
			}
			else {
				polygons.addAll(buildPolygonsFromRings(polygon));
			}
		}

		return p.getFactory().createMultiPolygon(polygons.toArray(new Polygon[polygons.size()]));
	}

	/**
	 * If a polygon has a hole outside the outer ring, it is invalid. In that case, we build a MultiPolygon with one
	 * polygon for each ring.
	 */
	private Geometry getMultiPolygon(Polygon polygon) {
		List<Polygon> ringPolygons = buildPolygonsFromRings(polygon);
		return polygon.getFactory().createMultiPolygon(
				ringPolygons.toArray(new Polygon[ringPolygons.size()]));
	}

	/**
	 * Puts the shell first and then the holes in their order. Every ring becomes its own hole-free
	 * polygon, including holes that lay inside the shell, so a shell with two holes yields three
	 * polygons.
	 */
	private List<Polygon> buildPolygonsFromRings(Polygon polygon) {
		final List<Polygon> ringPolygons = new ArrayList<Polygon>();
		ringPolygons.add(polygon.getFactory().createPolygon((LinearRing)polygon.getExteriorRing(),
				new LinearRing[] {}));
		for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
			LinearRing ring = (LinearRing)polygon.getInteriorRingN(i);
			ringPolygons.add(polygon.getFactory().createPolygon(ring, new LinearRing[] {}));
		}
		return ringPolygons;
	}

}
