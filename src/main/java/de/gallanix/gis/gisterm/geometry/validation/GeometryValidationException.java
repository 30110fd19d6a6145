/*
 * Checked exception that carries a numeric error code, the plain message and an optional
 * coordinate locating the problem.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * Fehler-Exceptions fuer die GeometryTypeValidation
 */
public class GeometryValidationException extends Exception {

	private final int errorCode;
	private final Coordinate coordinate;
	private final String message;

	public GeometryValidationException(int code, String message, Coordinate coordinate) {
		// When a coordinate is given, the Throwable message appends it after a space.
		// getPlainMessage returns the text without it.
		super(message + (coordinate == null ? "" : " " + coordinate.toString())); //$NON-NLS-1$//$NON-NLS-2$
		this.errorCode = code;
		this.message = message;
		this.coordinate = coordinate;
	}

	public GeometryValidationException(IGeometryValidationResult result) {
		// Takes the location from Geometry.getCoordinate, a vertex of the geometry, or null for an
		// empty geometry.
		this(result.getValidationCode(), result.getMessage(), result.getGeometry().getCoordinate());
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getPlainMessage() {
		return message;
	}

	public Coordinate getCoordinate() {
		return coordinate;
	}
}
