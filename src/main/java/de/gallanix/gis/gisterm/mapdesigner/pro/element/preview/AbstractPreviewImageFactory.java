/*
 * Renders a preview image for an element by printing a subclass-supplied printable into a white
 * BufferedImage. The image's pixel size and the render resolution both follow the screen
 * resolution multiplied by the editor zoom factor. Cancellation is checked before the image is
 * allocated and again before drawing. When either pixel dimension comes out as zero, a placeholder
 * empty image is returned instead.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewUpdateOptions;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.ImageUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;

public abstract class AbstractPreviewImageFactory {

  private static final ImageResolution DEVICE_RESOLUTION = ImageResolution.SCREEN;

  /**
   * Subclasses return the content to draw, laid out for the given physical preview size.
   */
  protected abstract IPrintable createPrintable(PhysicalDimension size);

  public BufferedImage createBufferedImage(
      IPreviewUpdateOptions options,
      ICancelable cancelable) throws AbstractMapRenderingException, InterruptedException {
    // The render resolution grows with the zoom. For example, a zoom of 1.5 on a 96 dpi screen
    // rounds to 144 dpi.
    final int renderDpi = (int) Math.round(ImageResolution.SCREEN.getDpi() * options.getEditorZoomFactor());
    final ImageResolution renderResolution = new ImageResolution(renderDpi);
    // The physical size is converted to pixels at the zoomed dpi, so higher zoom gives a larger
    // image.
    final Dimension imageSize = options.getSize().getInDots(renderResolution.getDpi());
    ProgressUtilities.checkInterrupted(cancelable);
    // A width or height of zero skips allocation and drawing altogether.
    if (imageSize.width != 0 && imageSize.height != 0) {
      final BufferedImage bufferedImage = ImageUtilities.createBufferedImage(imageSize, false);
      ImageUtilities.fillImage(bufferedImage, Color.WHITE);
      ProgressUtilities.checkInterrupted(cancelable);
      final Graphics2D graphics = bufferedImage.createGraphics();
      try {
        // The drawing is scaled by the same zoom factor used for renderDpi, so the content is
        // enlarged to match the enlarged pixel size.
        graphics.scale(options.getEditorZoomFactor(), options.getEditorZoomFactor());
        final IPrintable printable = createPrintable(options.getSize());
        // The printable receives both the zoomed render resolution and the fixed screen device
        // resolution, plus the cancelable so it can stop while printing.
        printable.print(graphics, renderResolution, DEVICE_RESOLUTION, cancelable);
      } finally {
        // Disposing in finally releases the graphics context even when printing throws or is
        // interrupted.
        graphics.dispose();
      }
      return bufferedImage;
    }

    // to prevent errors related to createBufferedImage with imageSize = 0
    return ImageUtilities.createEmptyBufferedImage();
  }
}
