/*
 * Draws a black line across the full width of its area, at a y offset equal to the area's height,
 * both in device dots; where the origin lies is left to TransformedPrintable.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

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
