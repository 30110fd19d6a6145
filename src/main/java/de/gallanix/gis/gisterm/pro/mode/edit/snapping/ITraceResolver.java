/*
 * Computes the points along a geometry from a start coordinate to an end coordinate, so an edit
 * can follow a feature's outline.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

public interface ITraceResolver {

  public Point[] getTrace(Geometry geometry, Coordinate beginning, Coordinate end);

}
