/*
 * Print dialog configuration for output that is not a map. It allows only bitmap formats, defaults
 * to GIF, and has no legend or default scale. Its report extension configurator is created on
 * first request and then reused.
 */
package de.gallanix.gisterm.pro.print.model;

import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.lib.image.ImageFileFormat;

import gis.services.printer.PrinterService;
import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.ReportExtensionConfigurator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessChartPrintDialogConfiguration implements IPrintDialogConfiguration {
  private ReportExtensionConfigurator configurator;

  @Override
  public boolean isOnlyBitmapFormatsSupported() {
    return true;
  }
  
  @Override
  public boolean isMapPrinting() {
    return false;
  }

  @Override
  public ImageFileFormat[] getSupportedImageFileFormats() {
    final ImageFileFormat[] supportedFormats = PrinterService.SUPPORTED_FILE_FORMATS;
    // Copies the shared format array into a list so removing SVG and PDF leaves PrinterService's
    // constant unchanged; if it held PNG, GIF, SVG and PDF, the result is PNG and GIF.
    final List formats = new ArrayList(Arrays.asList(supportedFormats));
    formats.remove(ImageFileFormat.SVG);
    formats.remove(ImageFileFormat.PDF);
    return (ImageFileFormat[]) formats.toArray(new ImageFileFormat[formats.size()]);
  }

  @Override
  public ImageFileFormat getDefaultImageFileFormat() {
    return ImageFileFormat.GIF;
  }
  
  @Override
  public LegendConfiguration getLegendConfiguration() {
    // Legend and default scale throw here; since isMapPrinting returns false, the print detail
    // action stays disabled and never asks for them.
    throw new UnsupportedOperationException();
  }

  @Override
  public double getDefaultScale() {
    throw new UnsupportedOperationException("Must not be called");
  }

  @Override
  public ReportExtensionConfigurator getExtensionConfigurator() {
    if (configurator == null) {
      // Built with a new persister registry and null as its second argument.
      configurator = new ReportExtensionConfigurator(new ReportElementPersisterRegistry(), null);
    }
    return configurator;
  }
}
