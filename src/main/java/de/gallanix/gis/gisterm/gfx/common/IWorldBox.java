/*
 * Contract for a serializable rectangle in world coordinates, defined by its upper-left and
 * lower-right corners, with queries for bounds, size and center and box operations such as union,
 * intersection and containment. In this package WorldBoxUnionBuilder grows a running box through
 * getUnion, and WorldBoxInterpolator reads the four corner values.
 */
package de.gallanix.gis.gisterm.gfx.common;

import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.WorldDimension;

import java.io.Serializable;

public interface IWorldBox extends Serializable {

  double getUlx();

  double getUly();

  double getLrx();

  double getLry();

  double getWidth();

  double getHeight();

  boolean intersects(IWorldBox arg0);

  IWorldBox getIntersection(IWorldBox worldbox);

  boolean contains(double arg0, double arg1);

  IWorldBox getUnion(IWorldBox worldbox);

  boolean isEmpty();

  boolean contains(IWorldBox relWB);

  double getCenterX();

  double getCenterY();

  double getArea();

  boolean touches(IWorldBox relWB);

  Point getCenter();

  Point getUpperLeftCorner();

  Point getLowerRightCorner();

  WorldDimension getSize();

  double getMinX();

  double getMaxX();

  double getMinY();

  double getMaxY();
}
