/*
 * Checks a geometry and returns it or a replacement, and gives access to a shape handler.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Behandelt ungueltige Geometrien.
 */
public interface IInvalidGeometryHandler {
	IInvalidShapeGeometryHandler getInvalidShapeGeometryHandler();

	Geometry validate(Geometry geometry) throws InvalidGeometryException;
}
