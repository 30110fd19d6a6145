/*
 * Adapts transformers that yield at most one world point per screen position to the multi-point
 * method, so subclasses implement only getWorldCoordinate; the fix point is ignored.
 */
package de.gallanix.gis.gisterm.pro.mode.coordinate;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import java.awt.geom.Point2D;

public abstract class AbstractSingleScreenCoordinateTransformer implements IScreenCoordinateTransformer {

  @Override
  public Point[] getWorldCoordinates(
      final Point2D fixPoint,
      final ITransformation transformation,
      final java.awt.Point screenCoordinate) {
    // A null single result becomes an empty array instead of null, so callers can loop over the
    // result without a null check.
    final Point worldCoordinate = getWorldCoordinate(transformation, screenCoordinate);
    if (worldCoordinate == null) {
      return new Point[0];
    }
    return new Point[] { worldCoordinate };
  }

}
