/*
 * Checked exception for a geometry that cannot be handled, with a message and optional cause. Both
 * handler interfaces declare it.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class InvalidGeometryException extends DisyCheckedException {

	public InvalidGeometryException(String message) {
		super(message);
	}

	public InvalidGeometryException(String message, Throwable cause) {
		super(message, cause);
	}

}
