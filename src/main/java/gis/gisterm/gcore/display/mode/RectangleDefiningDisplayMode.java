/*
 * Turns the start and end points gathered by the inherited press, drag and release handling into a
 * rectangle, and supplies it as the xor preview while dragging. Subclasses decide in
 * processGeometry what to do with the final rectangle.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.display.util.RectangleXorGraphicsObject;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public abstract class RectangleDefiningDisplayMode extends StartEndPointDefiningDisplayMode {

  public RectangleDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  protected final DisplayBox getRectangle() {
    Point start = getStartPoint();
    Point end = getEndPoint();
    // Right after a press both corners are the same screen point, so the box begins with no extent
    // and grows as the end point moves.
    return DisplayBox.createFromCorners(start, end);
  }

  @Override
  protected IXorGraphicsObject getTemporaryGeometry() {
    SmartRectangle rectangle = getRectangle();
    // With no rectangle there is nothing to preview, so null is returned instead of a drawing
    // object.
    if (rectangle == null) {
      return null;
    }
    return new RectangleXorGraphicsObject(rectangle, getPreviewOptions().getXorOptions());
  }

}
