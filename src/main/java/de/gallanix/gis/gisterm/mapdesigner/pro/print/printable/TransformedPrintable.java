/*
 * Base for printables that draw in coordinates local to their rendering area. The final print
 * method works on a copy of the graphics, transforms the copy to the area, and passes it with the
 * device resolution to the subclass's print. Subclasses therefore draw from the origin in device
 * dots.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

public abstract class TransformedPrintable implements IPrintable {

  private final PhysicalArea renderingArea;

  public TransformedPrintable(final PhysicalArea renderingArea) {
    this.renderingArea = renderingArea;
  }

  @Override
  public final void print(final Graphics2D graphics2d, final ImageResolution requiredResolution, final ImageResolution deviceResolution,
      final ICancelable cancelable)
      throws AbstractMapRenderingException {
    // Working on a copy keeps the transforms and colours set by subclasses off the caller's
    // graphics, and the finally block disposes the copy even when printing throws.
    final Graphics2D g = (Graphics2D) graphics2d.create();
    try {
      PrinterUtilities.transformGraphicsToRenderingArea(g, renderingArea, deviceResolution, deviceResolution);
      print(g, deviceResolution);
    }
    finally {
      g.dispose();
    }
  }

  /**
   * Receives the transformed copy, which is disposed as soon as this returns, together with the
   * device resolution.
   */
  protected abstract void print(Graphics2D g, ImageResolution imageResolution);

  protected PhysicalArea getRenderingArea() {
    return renderingArea;
  }
}
