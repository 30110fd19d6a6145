/*
 * Draws one black vertical line over the full height of its rendering area, in the local
 * coordinates set up by the base class.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics2D;

public class VerticalLinePrintable extends TransformedPrintable {

  public VerticalLinePrintable(final PhysicalArea renderingArea) {
    super(renderingArea);
  }

  @Override
  protected void print(final Graphics2D g, final ImageResolution resolution) {
    g.setColor(Color.BLACK);
    final int length = getRenderingArea().getHeight().getInDots(resolution.getDpi());
    // The x position is the area width in dots, so the line sits on the area's right edge; for
    // example, a 10 mm wide area at 254 dpi puts it at x = 100.
    final int position = getRenderingArea().getWidth().getInDots(resolution.getDpi());
    g.drawLine(position, 0, position, length);
  }
}
