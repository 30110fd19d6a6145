/*
 * Shows a pan in progress by drawing a snapshot of the display's off-screen image, shifted by the
 * drag offset, and filling the uncovered area with the background colour. The snapshot is taken
 * lazily on the first drag or paint, and it is dropped when the pan ends.
 */
package gis.gisterm.gcore.display.pan;

import gis.gisterm.gcore.Display;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Area;

public class DisplayPanHandler extends AbstractDisplayPanHandler {

  private Image panImage;

  public DisplayPanHandler(final Display display) {
    super(display);
  }

  @Override
  protected void indicateWasDragged() {
    if (panImage == null) {
      panImage = getDisplay().getOffScreenImage();
    }
    getDisplay().repaint();
    
  }

  public boolean paint(Graphics2D g) {
    if (panImage == null) {
      panImage = getDisplay().getOffScreenImage();
    }

    // Still null if the display has no off-screen image; false means nothing was painted.
    if (panImage == null) {
      return false;
    }

    final Rectangle panRectangle = getPanTargetRectangle();
    final Display display = getDisplay();
    g.setColor(display.getBackgroundColor());
    // Only the area left bare by the shifted image is filled. After a drag of +30 in x, the strip
    // from x 0 to 29 gets the background.
    Area fillArea = new Area(new Rectangle(0, 0, display.getWidth(), display.getHeight()));
    fillArea.subtract(new Area(panRectangle));

    g.fill(fillArea);

    g.drawImage(panImage,
        panRectangle.x,
        panRectangle.y,
        display);
    return true;
  }

  @Override
  protected void removeDragIndicator() {
    panImage = null;
    getDisplay().validateDisplay();
  }
}
