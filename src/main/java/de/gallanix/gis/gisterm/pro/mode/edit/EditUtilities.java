/*
 * Decides whether an edit geometry may be accepted by dispatching on its edit geometry type
 * through a visitor. Point, rectangle and multipoint types are accepted outright. Polygon, line,
 * multipolygon and multiline geometries are cast to their concrete edit geometry class, converted
 * to a JTS geometry and checked with JTS topology validation, which logs the reported error at
 * debug level when the check fails.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class EditUtilities {

	private static final Logger logger = Logging.getLogger(EditUtilities.class);

	public static boolean isLegalGeometry(final EditGeometry resultGeometry) {
		// A one-element array lets the anonymous visitor write the result, because a captured
		// local must be effectively final; if accept calls no visit method, the result stays
		// false.
		final boolean[] result = new boolean[1];
		resultGeometry.getType().accept(new IEditGeometryTypeVisitor() {

			@Override
			public void visitPoint(EditGeometryType type) {
				result[0] = true;
			}

			@Override
			public void visitPolygon(EditGeometryType type) {
				// The cast relies on the type reported by getType matching the concrete class of
				// the geometry; a mismatch throws ClassCastException here and in the other
				// validated branches.
				result[0] = isValid(((PolygonEditGeometry) resultGeometry).getAsGeometry());
			}

			@Override
			public void visitRectangle(EditGeometryType type) {
				result[0] = true;
			}

			@Override
			public void visitLine(EditGeometryType type) {
				result[0] = isValid(((PolylineEditGeometry) resultGeometry).getAsGeometry());
			}

			@Override
			public void visitMultiPolygon(EditGeometryType type) {
				result[0] = isValid(((MultiPolygonEditGeometry) resultGeometry).getAsGeometry());
			}

			@Override
			public void visitMultiLine(EditGeometryType type) {
				result[0] = isValid(((MultiPolylineEditGeometry) resultGeometry).getAsGeometry());
			}

			@Override
			public void visitMultiPoint(EditGeometryType type) {
				result[0] = true;
			}
		});
		return result[0];
	}

	private static boolean isValid(Geometry geometry) {
		// IsValidOp reports a single error, for example a self-intersecting ring; a null error
		// means the geometry is valid.
		IsValidOp isValidOp = new IsValidOp(geometry);
		TopologyValidationError validationError = isValidOp.getValidationError();
		if (validationError == null) {
			return true;
		}
		logger.debug("Illegal geometry: " + validationError);
		return false;
	}
}
