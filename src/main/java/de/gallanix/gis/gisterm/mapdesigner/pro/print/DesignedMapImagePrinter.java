/*
 * Renders all elements of a report part onto a white image sized to the page format at the render
 * resolution. printToImage creates the image, sets up graphics scaled from device to render
 * resolution, and lets DesignedMapPrinter draw every element block. The graphics are disposed even
 * if rendering fails. print adds encoding into a stream in the given format and leaves the stream
 * open for the caller.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.ImageUtilities;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.util.Ensure;

public class DesignedMapImagePrinter {

  private final IReportPart designerPart;

  public DesignedMapImagePrinter(final IReportPart designerPart) {
    Ensure.ensureArgumentNotNull(designerPart);
    this.designerPart = designerPart;
  }

  public void print(
      final OutputStream outputStream,
      final ImageResolution renderResolution,
      final ImageResolution deviceResolution,
      final ImageFileFormat format,
      final boolean printScaleValue) throws AbstractMapRenderingException, UnsupportedImageFileFormatException,
      IOException {
    final BufferedImage bufferedImage = printToImage(renderResolution, deviceResolution, printScaleValue);
    ImageBuilder.encodeImage(bufferedImage, format, outputStream);
  }

  public BufferedImage printToImage(
      final ImageResolution renderResolution,
      final ImageResolution deviceResolution,
      final boolean printScaleValue) throws AbstractMapRenderingException {
    final BufferedImage bufferedImage = createBufferedImage(renderResolution);

    final Graphics2D graphics = createScaledGraphics(
        bufferedImage,
        renderResolution,
        deviceResolution);

    try {
      final DesignedMapPrinter printer = new DesignedMapPrinter(designerPart);
      printer.print(
          renderResolution,
          deviceResolution,
          graphics,
          printScaleValue);
    }
    finally {
      // Disposed in finally so a rendering exception does not leave the graphics context alive;
      // the image is returned only on success.
      graphics.dispose();
    }

    return bufferedImage;
  }

  private int getDisplayLength(final Quantity length, final ImageResolution imageResolution) {
    // Converts a physical length to a pixel count at the given dpi.
    return length.getInDots(imageResolution.getDpi());
  }

  private BufferedImage createBufferedImage(final ImageResolution resolution) {
    final PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider().getPageConfiguration();

    // The image is sized at the render resolution, so a higher dpi gives proportionally more
    // pixels for the same page.
    final int width = getDisplayLength(pageConfiguration.getFormat().getWidth(), resolution);
    final int height = getDisplayLength(pageConfiguration.getFormat().getHeight(), resolution);

    final BufferedImage image = ImageUtilities.createBufferedImage(new Dimension(width, height), false);
    // Filled white so areas that no element covers come out white.
    ImageUtilities.fillImage(image, Color.WHITE);
    return image;
  }

  private final Graphics2D createScaledGraphics(
      final BufferedImage bufferedImage,
      final ImageResolution renderResolution,
      final ImageResolution deviceResolution) {
    final Graphics2D graphics = bufferedImage.createGraphics();
    // The cast avoids integer division: a render dpi of 150 with a device dpi of 100 gives 1.5,
    // not 1. Content laid out in device units then fills the larger render image.
    final double scaleFactor = (renderResolution.getDpi()) / (double) (deviceResolution.getDpi());
    graphics.scale(scaleFactor, scaleFactor);
    return graphics;
  }
}
