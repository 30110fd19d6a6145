/*
 * Draws one image stretched to fill a physical area. print moves a copy of the graphics to the
 * area and scales the image to the area's size in device dots, so all transform changes stay on
 * the copy.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class ImageElementPrintable implements IPrintable {

  private final BufferedImage image;
  private final PhysicalArea renderingArea;

  public ImageElementPrintable(BufferedImage image, PhysicalArea renderingArea) {
    // Both arguments are checked here, so print uses them without further checks.
    Ensure.ensureArgumentNotNull(image);
    Ensure.ensureArgumentNotNull(renderingArea);
    this.renderingArea = renderingArea;
    this.image = image;
  }

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution,
      ICancelable cancelable) {
    Graphics2D temporaryGraphics = (Graphics2D) graphics.create();
    PrinterUtilities.transformGraphicsToRenderingArea(temporaryGraphics, renderingArea, deviceResolution, deviceResolution);
    // The aspect ratio is not kept: a 100 by 50 pixel image in a 300 by 300 dot area is drawn 300
    // by 300. A null observer suffices for a BufferedImage.
    temporaryGraphics.drawImage(
        image,
        0,
        0,
        renderingArea.getWidth().getInDots(deviceResolution.getDpi()),
        renderingArea.getHeight().getInDots(deviceResolution.getDpi()),
        null);
    temporaryGraphics.dispose();
  }
}
