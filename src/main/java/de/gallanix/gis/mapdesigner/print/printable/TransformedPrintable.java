package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

/**
 * Template that hands subclasses a graphics already moved and scaled to the rendering area.
 * Subclasses cannot override this setup.
 */
public abstract class TransformedPrintable implements IPrintable {

  private final PhysicalArea renderingArea;

  public TransformedPrintable(PhysicalArea renderingArea) {
    this.renderingArea = renderingArea;
  }

  @Override
  public final void print(Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) {
    // Works on a copy, so the transform stays local and the caller's graphics is unchanged
    // afterwards.
    Graphics2D temporaryGraphics = (Graphics2D) graphics.create();
    try {
      PrinterUtilities.transformGraphicsToRenderingArea(temporaryGraphics, renderingArea,
          deviceResolution, deviceResolution);
      print(temporaryGraphics, deviceResolution);
    }
    finally {
      temporaryGraphics.dispose();
    }
  }

  /**
   * Perform the drawing operation in prepared coordinate system, so that the graphics are
   * transformed to the rendering area with the (0,0) as the top-left corner, and each unit
   * corresponding to one pixel.
   */
  protected abstract void print(Graphics2D graphics, ImageResolution deviceResolution);

  protected PhysicalArea getRenderingArea() {
    return renderingArea;
  }
}
