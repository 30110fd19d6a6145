/*
 * Converts pixel tolerances into world-space snapping: a screen point and radius become a world
 * box that a nearest-point finder searches, and helpers compare points or scale distances through
 * the given transformation. Everything is static and stateless, so results depend only on the
 * transformation and therefore on the zoom.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;

public class SnappingUtilities {

  /**
   * Pixel radius; it yields a 12 by 12 pixel snap box.
   */
  public static final int DEFAULT_SNAPPING_RADIUS = 6;

  public static Point getSnappedWorldCoordinate(ITransformation t, java.awt.Point screenCoordinate,
      INearestPointFinder selectionStrategy, int snappingRadius) {
    try {
      // Delegates with a cancelable that is never cancelled, which is why the checked exception is
      // swallowed.
      return getSnappedWorldCoordinate(t, screenCoordinate, selectionStrategy, snappingRadius, NonCancelable
          .getInstance());
    }
    catch (final InterruptedException e) {
      // cannot happen
      return null;
    }
  }

  public static Point getSnappedWorldCoordinate(
      ITransformation t,
      java.awt.Point screenCoordinate,
      INearestPointFinder selectionStrategy,
      int snappingRadius,
      ICancelable cancelable) throws InterruptedException {
    if (selectionStrategy == null) {
      return null;
    }

    final WorldBox worldBox = createSnappingWorldBox(screenCoordinate, snappingRadius, t);
    // The finder measures from the cursor's world position and looks only inside the box.
    Point nearestPoint = selectionStrategy.getNearestSupportingPoint(t.retransform(screenCoordinate), worldBox,
        cancelable);
    ProgressUtilities.checkInterrupted(cancelable);
    return nearestPoint;
  }

  public static WorldBox createSnappingWorldBox(java.awt.Point screenCoordinate, int delta, ITransformation t) {
    // The corner sits delta pixels up and left of the cursor and each side is 2 * delta, so cursor
    // (100, 50) with delta 6 covers x 94..106 and y 44..56.
    final DisplayBox displayBox = new DisplayBox(screenCoordinate.x - delta, screenCoordinate.y - delta, 2 * delta, 2
        * delta);
    return DisplayModeUtilities.createWorldBox(displayBox, t);
  }

  /**
   * The point of the lines nearest to the centre of the snap range, or null if that point lies
   * outside the range.
   */
  public static Point getPointOnNearestLineStringPart(MultiLineString lines, Polygon snapRange) {
    final Point center = snapRange.getCentroid();
    // nearestPoints returns the pair in argument order, so index 0 is the point lying on the
    // lines.
    final Coordinate nearest = DistanceOp.nearestPoints(lines, center)[0];
    final Point point = lines.getFactory().createPoint(nearest);
    return snapRange.covers(point) ? point : null;
  }

  public static boolean isInPixelRange(ITransformation t, Point p, Point q, int snappingRadius) {
    final java.awt.Point screenP = new java.awt.Point(t.transformX(p.getX()), t.transformY(p.getY()));
    final java.awt.Point screenQ = new java.awt.Point(t.transformX(q.getX()), t.transformY(q.getY()));
    // The tolerance is square: each axis is checked on its own, so a point 6 pixels right and 6
    // down is still in range for radius 6.
    final double xDistance = Math.abs(screenP.x - screenQ.x);
    final double yDistance = Math.abs(screenP.y - screenQ.y);
    return xDistance <= snappingRadius && yDistance <= snappingRadius;
  }

  public static double getWorldDistance(DeviceTransformation transformation, int pixelDistance) {
    final double xDistance = transformation.rescaleDoubleX(pixelDistance);
    final double yDistance = transformation.rescaleDoubleY(pixelDistance);

    // The larger axis is taken so the distance covers the pixel count in both directions when they
    // scale differently.
    return Math.max(xDistance, yDistance);
  }
}
