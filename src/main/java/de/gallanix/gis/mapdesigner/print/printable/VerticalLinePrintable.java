/*
 * Draws a black vertical line over the full height of its area at x equal to the area's width,
 * which in the translated pixel space is the area's right edge.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics2D;

public class VerticalLinePrintable extends TransformedPrintable {

  public VerticalLinePrintable(PhysicalArea renderingArea) {
    super(renderingArea);
  }

  @Override
  protected void print(Graphics2D graphics, ImageResolution deviceResolution) {
    graphics.setColor(Color.BLACK);
    int lineLength = getRenderingArea().getHeight().getInDots(deviceResolution.getDpi());
    int linePosition = getRenderingArea().getWidth().getInDots(deviceResolution.getDpi());
    graphics.drawLine(linePosition, 0, linePosition, lineLength);
  }
}
