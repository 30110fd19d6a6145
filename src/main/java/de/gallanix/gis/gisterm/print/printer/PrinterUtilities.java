package de.gallanix.gis.gisterm.print.printer;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.MediaPrintableArea;

/**
 * Helpers for printing physical layouts onto printer or image graphics.
 */
public class PrinterUtilities {

  /**
   * Java printer graphics work in units of 1/72 inch.
   */
  private static final ImageResolution PRINTER_GRAPHICS_RESOLUTION = new ImageResolution(72);

  private PrinterUtilities() {
    // static methods only
  }

  /**
   * The resolution of the user space of printer graphics handed to a Printable.
   */
  public static ImageResolution getPrinterResolution() {
    return PRINTER_GRAPHICS_RESOLUTION;
  }

  /**
   * The system's default print service, or null if there is no printer.
   */
  public static PrintService getDefaultPrintService() {
    return PrintServiceLookup.lookupDefaultPrintService();
  }

  /**
   * The printable area of the page: the body inside the margins, in millimeters.
   */
  public static MediaPrintableArea getMediaPrinterArea(PageConfiguration pageConfiguration) {
    PhysicalDimension body = pageConfiguration.getBodySize();
    return new MediaPrintableArea(
        (float) pageConfiguration.getMargins().getLeft().getAmountIn(Unit.MILLIMETER),
        (float) pageConfiguration.getMargins().getTop().getAmountIn(Unit.MILLIMETER),
        (float) body.getWidth().getAmountIn(Unit.MILLIMETER),
        (float) body.getHeight().getAmountIn(Unit.MILLIMETER),
        MediaPrintableArea.MM);
  }

  /**
   * Moves the origin of the graphics to the upper left corner of the area and scales it so that
   * drawing in dots of the render resolution lands in dots of the graphics resolution.
   */
  public static void transformGraphicsToRenderingArea(
      Graphics2D graphics,
      PhysicalArea renderingArea,
      ImageResolution graphicsResolution,
      ImageResolution renderResolution) {
    graphics.translate(
        renderingArea.getX().getInDots(graphicsResolution.getDpi()),
        renderingArea.getY().getInDots(graphicsResolution.getDpi()));
    double scaleFactor = (double) graphicsResolution.getDpi() / renderResolution.getDpi();
    graphics.scale(scaleFactor, scaleFactor);
  }

  /**
   * Draws the outline of the area with the current color and stroke of the graphics.
   */
  public static void printBorder(PhysicalArea area, Graphics2D graphics, ImageResolution resolution) {
    Rectangle2D rectangle = area.getInDots(resolution.getDpi());
    graphics.draw(rectangle);
  }
}
