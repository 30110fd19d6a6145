/*
 * Display mode that derives a circle from the start and end points collected by its superclass and
 * previews it as an XOR outline. Subclasses decide what to do with the finished circle.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.display.util.CircleXorGraphicsObject;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

public abstract class CircleDefiningDisplayMode extends StartEndPointDefiningDisplayMode {

  public CircleDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  protected Circle getCircle() {
    final Point start = getStartPoint();
    final Point end = getEndPoint();
    // The centre is the start point and the radius is the rounded distance to the end point, so
    // start (10,10) and end (13,14) give radius 5. Without both points there is no circle, and
    // therefore no preview.
    return start != null && end != null
        ? new Circle(start.x, start.y, (int) Math.round(getDistance(start, end))) : null;
  }

  private double getDistance(final Point p1, final Point p2) {
    return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
  }

  @Override
  protected IXorGraphicsObject getTemporaryGeometry() {
    final Circle circle = getCircle();
    return circle == null
        ? null
        : new CircleXorGraphicsObject(circle, getPreviewOptions().getXorOptions());
  }
}
