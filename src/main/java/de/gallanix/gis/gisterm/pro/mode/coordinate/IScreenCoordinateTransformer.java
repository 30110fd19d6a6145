/*
 * Converts a screen pixel position into world coordinates through a given transformation, either
 * as one point or as an array of points, the latter also given a fix point.
 */
package de.gallanix.gis.gisterm.pro.mode.coordinate;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import java.awt.geom.Point2D;

public interface IScreenCoordinateTransformer {

  public Point getWorldCoordinate(ITransformation transformation, java.awt.Point screenCoordinate);

  public Point[] getWorldCoordinates(
      Point2D fixPoint,
      ITransformation transformation,
      java.awt.Point screenCoordinate);

}
