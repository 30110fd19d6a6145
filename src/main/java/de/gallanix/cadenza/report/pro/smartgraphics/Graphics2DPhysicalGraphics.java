/*
 * Adapts a Swing Graphics2D to physical drawing calls. Each length is converted to pixels as
 * inches times 96 times the zoom factor, rounded, and the wrapped graphics then draws at those
 * pixel positions. The editor also builds instances without a graphics, only to use the
 * conversion.
 */
package de.gallanix.cadenza.report.pro.smartgraphics;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;

/**
 * Physical graphics drawing on a Swing graphics at screen resolution times the zoom factor.
 */
final class Graphics2DPhysicalGraphics implements IPhysicalGraphics
{
  static final int SCREEN_DPI = 96;

  private final Graphics2D graphics;
  private final double zoomFactor;
  private Shape savedClip;

  Graphics2DPhysicalGraphics(Graphics2D graphics, double zoomFactor)
  {
    this.graphics = graphics;
    this.zoomFactor = zoomFactor;
  }

  int toPixels(Quantity length)
  {
    // For example, 1 inch at zoom 1.5 gives 1 x 96 x 1.5 = 144 pixels, and 1 cm at zoom 1 gives
    // about 37.8, rounded to 38.
    return (int) Math.round(length.getAmountIn(de.gallanix.lib.basics.measure.Unit.INCH) * SCREEN_DPI * zoomFactor);
  }

  Rectangle toPixels(PhysicalArea area)
  {
    // x, y, width and height are each rounded on their own, so the right edge can differ by a
    // pixel from rounding x plus width together.
    return new Rectangle(toPixels(area.getX()), toPixels(area.getY()), toPixels(area.getWidth()), toPixels(area
        .getHeight()));
  }

  @Override
  public double getZoomFactor()
  {
    return zoomFactor;
  }

  @Override
  public void drawImage(Image image, PhysicalArea area)
  {
    Rectangle r = toPixels(area);
    graphics.drawImage(image, r.x, r.y, r.width, r.height, null);
  }

  @Override
  public void drawIcon(Icon icon, PhysicalPosition position)
  {
    icon.paintIcon(null, graphics, toPixels(position.getX()), toPixels(position.getY()));
  }

  @Override
  public void drawRectangle(PhysicalArea area)
  {
    Rectangle r = toPixels(area);
    graphics.drawRect(r.x, r.y, r.width, r.height);
  }

  @Override
  public void setClipBounds(PhysicalArea area)
  {
    // Only one previous clip is kept, so each setClipBounds must be followed by restoreClip before
    // the next call; the area is intersected with the current clip rather than replacing it.
    savedClip = graphics.getClip();
    graphics.clip(toPixels(area));
  }

  @Override
  public void restoreClip()
  {
    graphics.setClip(savedClip);
  }
}
