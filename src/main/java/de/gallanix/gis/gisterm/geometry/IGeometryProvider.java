/*
 * Hands out a single JTS geometry.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Geometry;

public interface IGeometryProvider {

  public Geometry getGeometry();
}
