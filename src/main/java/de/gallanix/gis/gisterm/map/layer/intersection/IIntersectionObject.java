/*
 * Item that a layer offers for intersection, exposed as a JTS geometry.
 */
package de.gallanix.gis.gisterm.map.layer.intersection;

import com.vividsolutions.jts.geom.Geometry;

public interface IIntersectionObject {

  public Geometry getGeometry();
}
