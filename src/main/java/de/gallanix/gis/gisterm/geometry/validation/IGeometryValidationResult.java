/*
 * Outcome of checking a geometry: a numeric code, a message, the checked geometry and an error
 * flag.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Geometry;

public interface IGeometryValidationResult {
	public abstract int getValidationCode();

	public abstract String getMessage();

	public abstract Geometry getGeometry();

	public abstract boolean hasErrors();
}
