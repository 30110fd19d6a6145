/*
 * Marks a pan with an XOR outline of the display rectangle at the current drag offset, instead of
 * moving any image.
 */
package gis.gisterm.gcore.display.pan;

import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.display.util.RectangleXorGraphicsObject;

public class QuickDisplayPanHandler extends AbstractDisplayPanHandler {

  public QuickDisplayPanHandler(final Display display) {
    super(display);
  }

  @Override
  protected void indicateWasDragged() {
    // Each drag replaces the manager's object with a fresh rectangle; setting it to null on finish
    // removes the outline.
    final IXorGraphicsObject xOr = new RectangleXorGraphicsObject(getPanTargetRectangle(), XorOptions.DEFAULT);
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(xOr);
  }

  @Override
  protected void removeDragIndicator() {
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
  }
}
