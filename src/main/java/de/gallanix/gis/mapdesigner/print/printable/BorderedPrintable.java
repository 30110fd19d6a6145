/*
 * Decorates another printable with a black outline. The wrapped printable draws first, then a
 * border for the stored area is drawn over it, so the outline stays visible on top of the content.
 */
package de.gallanix.gis.mapdesigner.print.printable;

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

  public BorderedPrintable(IPrintable printable, PhysicalArea area) {
    this.printable = printable;
    this.area = area;
  }

  @Override
  public void print(Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) throws AbstractMapRenderingException {
    printable.print(graphics, requiredResolution, deviceResolution, cancelable);
    // Set after the content prints, so whatever color the wrapped printable left on the graphics
    // does not tint the border.
    graphics.setColor(Color.BLACK);
    PrinterUtilities.printBorder(area, graphics, deviceResolution);
  }
}
