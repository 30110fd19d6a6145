/*
 * Decorates another printable: the wrapped content is printed first, and then a black border is
 * drawn around the given area with the device resolution. Because of that order the border always
 * lies on top of the content.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

public class BorderedPrintable implements IPrintable {

  private final IPrintable printable;
  private final PhysicalArea area;

  public BorderedPrintable(final IPrintable printable, final PhysicalArea area) {
    this.printable = printable;
    this.area = area;
  }

  @Override
  public void print(
      final Graphics2D graphics,
      final ImageResolution requiredResolution,
      final ImageResolution deviceResolution,
      final ICancelable cancelable) throws AbstractMapRenderingException {
    // Printed before the border; swapping these steps would let the content paint over the border.
    printable.print(graphics, requiredResolution, deviceResolution, cancelable);
    graphics.setColor(Color.BLACK);
    PrinterUtilities.printBorder(this.area, graphics, deviceResolution);
  }
}
