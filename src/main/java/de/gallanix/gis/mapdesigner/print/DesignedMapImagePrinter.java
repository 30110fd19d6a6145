/*
 * Renders the page of a report part into a white raster image and encodes it to a stream. The
 * image size is the page size in dots at the render resolution. The graphics context is scaled by
 * the ratio of render to device resolution before DesignedMapPrinter draws the visible elements
 * into it. The encoding overloads then hand the finished image to ImageBuilder in the chosen file
 * format and colour space. When no colour space is given, the format's default colour space is
 * used.
 */
package de.gallanix.gis.mapdesigner.print;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.ImageUtilities;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.tools.imaging.colorspace.ImageColorSpace;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.util.Ensure;

public class DesignedMapImagePrinter {

  private final IReportPart designerPart;

  public DesignedMapImagePrinter(IReportPart designerPart) {
    // Checks the part once here, so the page lookups and printers created later work on the same
    // non-null part.
    Ensure.ensureArgumentNotNull(designerPart);
    this.designerPart = designerPart;
  }

  public void print(OutputStream outputStream, ImageResolution renderResolution,
      ImageResolution deviceResolution, PhysicalDimension displaySize, ImageFileFormat formatName,
      boolean printScaleValue) throws AbstractMapRenderingException,
      UnsupportedImageFileFormatException, IOException {
    // Convenience overload that takes the colour space from the file format's own default.
    print(outputStream, renderResolution, deviceResolution, displaySize, formatName, formatName
        .getDefaultColorSpace(), printScaleValue);
  }

  public void print(OutputStream outputStream, ImageResolution renderResolution,
      ImageResolution deviceResolution, PhysicalDimension displaySize, ImageFileFormat formatName,
      ImageColorSpace imageColorSpace, boolean printScaleValue)
      throws AbstractMapRenderingException, UnsupportedImageFileFormatException, IOException {
    // The whole page is rendered into memory before encoding starts, so a rendering exception
    // leaves this method having written nothing to the stream.
    final BufferedImage bufferedImage = printToImage(renderResolution, deviceResolution,
        displaySize, printScaleValue);
    ImageBuilder.encodeImage(bufferedImage, formatName, outputStream, imageColorSpace);
  }

  public BufferedImage printToImage(ImageResolution renderResolution,
      ImageResolution deviceResolution, PhysicalDimension displaySize, boolean printScaleValue)
      throws AbstractMapRenderingException {
    BufferedImage bufferedImage = createBufferedImage(renderResolution);
    Graphics2D graphics2D = createScaledGraphics(bufferedImage, renderResolution, deviceResolution);
    try {
      // A fresh DesignedMapPrinter per call reads the part's element blocks at the moment of
      // printing, so later edits to the part show up in the next image.
      DesignedMapPrinter printer = new DesignedMapPrinter(designerPart);
      printer.print(renderResolution, deviceResolution, displaySize, graphics2D, printScaleValue);
    }
    finally {
      // Disposing in finally releases the graphics context even when rendering throws. On success
      // the image stays valid and is returned.
      graphics2D.dispose();
    }
    return bufferedImage;
  }

  private int getDisplayLength(Quantity length, ImageResolution imageResolution) {
    return length.getInDots(imageResolution.getDpi());
  }

  private BufferedImage createBufferedImage(ImageResolution imageResolution) {
    PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider()
        .getPageConfiguration();
    // Example: a page 210 mm wide rendered at 300 dpi is 8.27 inches, about 2480 dots wide.
    int width = getDisplayLength(pageConfiguration.getFormat().getWidth(), imageResolution);
    int height = getDisplayLength(pageConfiguration.getFormat().getHeight(), imageResolution);
    BufferedImage image = ImageUtilities.createBufferedImage(new Dimension(width, height), false);
    // The white fill gives the page its background wherever no element draws.
    ImageUtilities.fillImage(image, Color.WHITE);
    return image;
  }

  private final Graphics2D createScaledGraphics(BufferedImage image,
      ImageResolution mapRenderResolution, ImageResolution imageResolution) {
    Graphics2D graphics = image.createGraphics();
    // Both values are cast to double so the ratio keeps its fraction. Example: rendering at 300
    // dpi for a 100 dpi device gives a factor of 3, so drawing done in device units fills the
    // larger image.
    double scaleFactor = (double) mapRenderResolution.getDpi() / (double) imageResolution.getDpi();
    graphics.scale(scaleFactor, scaleFactor);
    return graphics;
  }
}
