/*
 * Combines polygons with hole rings that have no shell into one geometry, or fails with
 * InvalidGeometryException.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

public interface IInvalidShapeGeometryHandler {
	Geometry runNoOuterRingWithHolesFallBack(Polygon[] polygons, List<LinearRing> holeRings)
			throws InvalidGeometryException;
}
