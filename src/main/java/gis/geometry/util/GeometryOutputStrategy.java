/*
 * Single-method contract for rendering a geometry as text.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.Geometry;

public interface GeometryOutputStrategy {

	public String writeGeometry(Geometry geometry);

}
