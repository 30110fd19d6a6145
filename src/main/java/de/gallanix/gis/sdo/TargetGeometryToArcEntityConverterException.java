/*
 * Checked exception for a failed geometry-to-arc-entity conversion, carrying either a message or a
 * wrapped cause.
 */
package de.gallanix.gis.sdo;

public class TargetGeometryToArcEntityConverterException extends Exception {

	public TargetGeometryToArcEntityConverterException(final String message) {
		super(message);
	}

	public TargetGeometryToArcEntityConverterException(final Throwable throwable) {
		super(throwable);
	}
}
