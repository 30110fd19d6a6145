/*
 * Draws a black horizontal line over the full width of its area at y equal to the area's height,
 * which in the translated pixel space is the area's bottom edge.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics2D;

public class HorizontalLinePrintable extends TransformedPrintable {

  public HorizontalLinePrintable(PhysicalArea renderingArea) {
    super(renderingArea);
  }

  @Override
  protected void print(Graphics2D graphics, ImageResolution deviceResolution) {
    graphics.setColor(Color.BLACK);
    int lineLength = getRenderingArea().getWidth().getInDots(deviceResolution.getDpi());
    int linePosition = getRenderingArea().getHeight().getInDots(deviceResolution.getDpi());
    graphics.drawLine(0, linePosition, lineLength, linePosition);
  }
}
