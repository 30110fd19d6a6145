/*
 * Mouse event on a map display that classifies the pressed button and turns the cursor position
 * into a DisplayPoint. The raw AWT point is first rotated back by the display's view rotation
 * around the display centre. The rotated point is then run through the display's device
 * transformation to get the world point.
 */
package gis.gisterm.gcore.display.event;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class DisplayMouseEvent extends DisplayEvent implements IDisplayMouseEvent {

  public DisplayMouseEvent(final IMapRasterDisplay display, final MouseEvent mouseEvent) {
    super(display, mouseEvent);
  }

  private MouseEvent getMouseEvent() {
    return (MouseEvent) getInputEvent();
  }

  @Override
  public int getClickCount() {
    return getMouseEvent().getClickCount();
  }

  @Override
  public boolean isLeftMouseButton() {
    final int button = getMouseEvent().getButton();
    // When the event reports no button, as AWT does for moves, the meta modifier decides, because
    // AWT sets it for the right button; the middle button counts as neither left nor right.
    return button == MouseEvent.BUTTON1 || (button == MouseEvent.NOBUTTON && !getMouseEvent().isMetaDown());
  }

  @Override
  public boolean isRightMouseButton() {
    final int button = getMouseEvent().getButton();
    return button == MouseEvent.BUTTON3 || (button == MouseEvent.NOBUTTON && getMouseEvent().isMetaDown());
  }

  private Point calculateWorldPoint(final java.awt.Point rotatedScreenPoint) {
    final ITransformation transformation = getDisplay().getDeviceTransformation();
    final Point worldPoint = transformation.retransform(rotatedScreenPoint);
    return JtsGeometryUtilities.asPoint(worldPoint);
  }

  private java.awt.Point calculateRotatedScreenPoint(final java.awt.Point rawScreenPoint) {
    final Dimension size = getDisplay().getSize();
    final double centerX = size.width / 2.0;
    final double centerY = size.height / 2.0;
    final double rotationAngle = getDisplay().getViewProperties().getRotationAngle();
    // The negative angle undoes the view rotation around the centre: a 200x100 display rotated by
    // 90 degrees maps raw (150,50) to (100,0), and an angle of 0 leaves the point unchanged.
    final AffineTransform transform = AffineTransform.getRotateInstance(-Math.toRadians(rotationAngle), centerX, centerY);
    final Point2D rotatedScreenPoint = transform.transform(rawScreenPoint, new Point2D.Double());
    return new java.awt.Point((int) Math.round(rotatedScreenPoint.getX()), (int) Math.round(rotatedScreenPoint.getY()));
  }

  /**
   * Recomputed on every call from the display's current size, rotation and transformation, not
   * from their values at the time of the event.
   */
  @Override
  public DisplayPoint getDisplayPoint() {
    final java.awt.Point rawScreenPoint = getMouseEvent().getPoint();
    final java.awt.Point rotatedScreenPoint = calculateRotatedScreenPoint(rawScreenPoint);
    final Point worldPoint = calculateWorldPoint(rotatedScreenPoint);
    return new DisplayPoint(rawScreenPoint, rotatedScreenPoint, worldPoint);
  }
}
