package de.gallanix.smartgraphics.renderer;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.awt.Image;

import javax.swing.Icon;

/**
 * Draws in physical units (positions and areas on paper) on a device graphics shown with a zoom
 * factor.
 */
public interface IPhysicalGraphics {

  /** device pixels per physical pixel at 100 percent, e.g. 2.0 at 200 percent */
  public double getZoomFactor();

  /** draws the image scaled to fill the area */
  public void drawImage(Image image, PhysicalArea area);

  /** draws the icon unscaled with its upper left corner at the position */
  public void drawIcon(Icon icon, PhysicalPosition position);

  public void drawRectangle(PhysicalArea area);

  /** limits drawing to the area until {@link #restoreClip()} */
  public void setClipBounds(PhysicalArea area);

  /** restores the clip in effect before the last {@link #setClipBounds(PhysicalArea)} */
  public void restoreClip();
}
