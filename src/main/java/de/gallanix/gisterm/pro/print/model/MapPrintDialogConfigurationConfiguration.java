/*
 * Bundles the legend configuration and the report extension configurator for the print wizard,
 * which MapPrintPageManager reads to build its pages. It also lists the image formats the wizard
 * may offer and names PDF as the default format.
 */
package de.gallanix.gisterm.pro.print.model;

import de.gallanix.gisterm.pro.print.ReportExtensionConfigurator;
import de.gallanix.lib.image.ImageFileFormat;

import gis.services.printer.PrinterService;
import gis.services.printer.legend.LegendConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapPrintDialogConfigurationConfiguration {

  private final LegendConfiguration legendConfiguration;
  private final ReportExtensionConfigurator extensionConfigurator;

  public MapPrintDialogConfigurationConfiguration(LegendConfiguration legendConfiguration,
      ReportExtensionConfigurator extensionConfigurator) {
    this.legendConfiguration = legendConfiguration;
    this.extensionConfigurator = extensionConfigurator;
  }

  /**
   * Copies PrinterService.SUPPORTED_FILE_FORMATS through a list into a new array in the same
   * order. Callers get their own array and can change it without touching the shared constant.
   */
  public ImageFileFormat[] getSupportedImageFileFormats() {
    ImageFileFormat[] printerServiceformats = PrinterService.SUPPORTED_FILE_FORMATS;
    List<ImageFileFormat> formats = new ArrayList<ImageFileFormat>(Arrays.asList(printerServiceformats));
    return formats.toArray(new ImageFileFormat[formats.size()]);
  }

  /**
   * Declared final, so subclasses cannot change the default. With PDF selected,
   * MapPrintWizardModel treats the print as a report print.
   */
  public final ImageFileFormat getDefaultImageFileFormat() {
    return ImageFileFormat.PDF;
  }

  public LegendConfiguration getLegendConfiguration() {
    return legendConfiguration;
  }

  public ReportExtensionConfigurator getExtensionConfigurator() {
    return extensionConfigurator;
  }

}
