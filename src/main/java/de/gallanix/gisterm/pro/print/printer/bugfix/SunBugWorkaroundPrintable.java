/*
 * Wraps another Printable and prints its single page indirectly. The imageable area is tiled with
 * RectangleSegmentizer. Each tile that meets the current clip is drawn by the wrapped printable
 * into an offscreen RGB image at RENDER_DPI, and the image is then drawn back onto the printer
 * graphics, scaled down to page units. SCALE_FACTOR links the two resolutions.
 */
package de.gallanix.gisterm.pro.print.printer.bugfix;

import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import net.gallanix.commons.core.util.Ensure;

// Workaround for a bug in the SUN java library printer implementations: the page is rendered
// segment by segment into images which are then drawn onto the printer graphics.
public class SunBugWorkaroundPrintable implements Printable {

  private static final double RENDER_DPI = 300.0;
  /**
   * Read once when the class loads, so SCALE_FACTOR does not follow later changes to the printer
   * resolution.
   */
  private static final double GRAPHICS_DPI = PrinterUtilities.getPrinterResolution().getDpi();

  private static final double SCALE_FACTOR = RENDER_DPI / GRAPHICS_DPI;

  private final Printable printable;

  public SunBugWorkaroundPrintable(Printable printable) {
    Ensure.ensureArgumentNotNull(printable);
    this.printable = printable;
  }

  @Override
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
    if (pageIndex != 0) {
      return NO_SUCH_PAGE;
    }
    Rectangle2D bounds = getPrintableBounds(pageFormat);
    // Each segment image is at most 512 pixels wide and high at render resolution.
    Dimension2D maxSegmentSize = new DoubleDimension(512 / SCALE_FACTOR, 512 / SCALE_FACTOR);
    RectangleSegmentizer segmentizer = new RectangleSegmentizer(maxSegmentSize);
    Rectangle2D[] segments = segmentizer.createSegments(bounds);
    for (int i = 0; i < segments.length; i++) {
      Rectangle2D segment = segments[i];
      // Tiles outside the clip are skipped, so a call that covers only part of the page renders
      // only those tiles.
      if (segment.intersects(graphics.getClip().getBounds2D())) {
        renderSegment(graphics, segment, pageFormat, pageIndex);
      }
    }
    return PAGE_EXISTS;
  }

  private Rectangle2D getPrintableBounds(PageFormat pageFormat) {
    double imageableX = pageFormat.getImageableX();
    double imageableY = pageFormat.getImageableY();
    double imageableWidth = pageFormat.getImageableWidth();
    double imageableHeight = pageFormat.getImageableHeight();
    return new Rectangle2D.Double(imageableX, imageableY, imageableWidth, imageableHeight);
  }

  private void renderSegment(Graphics renderGraphics, Rectangle2D segment, PageFormat pageFormat, int pageIndex)
      throws PrinterException {
    // Rounding page units times SCALE_FACTOR gives the pixel size. A full 256 unit tile at factor
    // 2 becomes 512 pixels.
    int imageWidth = (int) Math.round(segment.getWidth() * SCALE_FACTOR);
    int imageHeight = (int) Math.round(segment.getHeight() * SCALE_FACTOR);
    BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
    Graphics2D imageGraphics = image.createGraphics();
    // The white fill gives each tile an opaque paper background before the wrapped printable draws
    // on it.
    imageGraphics.setColor(Color.WHITE);
    imageGraphics.fillRect(0, 0, imageWidth, imageHeight);
    // Scaling and then translating maps the segment's upper left corner to pixel 0,0. The wrapped
    // printable can therefore draw in its usual page coordinates, with the clip limiting it to
    // this segment.
    imageGraphics.scale(SCALE_FACTOR, SCALE_FACTOR);
    imageGraphics.translate(-segment.getX(), -segment.getY());
    imageGraphics.setClip(segment);
    try {
      printable.print(imageGraphics, pageFormat, pageIndex);
    }
    finally {
      imageGraphics.dispose();
    }

    // Working on a copy leaves the caller's transform untouched. The inverse translate and scale
    // place the image back over its segment at page size.
    Graphics2D newGraphics = (Graphics2D) renderGraphics.create();
    newGraphics.translate(segment.getX(), segment.getY());
    newGraphics.scale(1 / SCALE_FACTOR, 1 / SCALE_FACTOR);
    newGraphics.drawImage(image, 0, 0, imageWidth, imageHeight, null);
    newGraphics.dispose();
  }

}
