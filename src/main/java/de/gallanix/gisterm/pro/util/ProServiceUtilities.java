package de.gallanix.gisterm.pro.util;

import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;

import gis.gisterm.map.IGisView;
import gis.services.printer.PrinterService;
import gis.services.printer.legend.ILegendConfiguration;

/**
 * Access to the services of the GISterm desktop.
 */
public class ProServiceUtilities {

  private static final ProPrinterService PRINTER_SERVICE = new ProPrinterService();

  private ProServiceUtilities() {
    // static methods only
  }

  public static ProPrinterService getPrinterService() {
    return PRINTER_SERVICE;
  }

  /**
   * Prints map views into image files with the options chosen in the print dialog.
   */
  public static final class ProPrinterService {

    private ProPrinterService() {
      // one shared instance
    }

    /**
     * Asks for the target file, then prints the view with the chosen format, resolution and map
     * canvas strategy, optionally with legend and scale bar.
     */
    public void printToImage(
        IGisView gisView,
        MapPrintOptionsModel printOptions,
        ILegendConfiguration legendConfiguration,
        boolean printLegend,
        boolean printScaleBar) {
      PrinterService.printToRasterImageFile(
          gisView,
          printOptions.getFileFormatModel().getFileFormat(),
          printOptions.getImageResolutionModel().getValue(),
          printOptions.getMapCanvasStrategyTypeModel().getType(),
          legendConfiguration,
          printLegend,
          printScaleBar);
    }
  }
}
