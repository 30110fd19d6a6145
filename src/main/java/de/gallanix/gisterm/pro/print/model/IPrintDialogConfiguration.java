/*
 * Options a print dialog queries: allowed and default image formats, whether bitmaps only are
 * supported, whether a map is printed, the legend and default scale for map printing, and the
 * report extension configurator.
 */
package de.gallanix.gisterm.pro.print.model;

import de.gallanix.lib.image.ImageFileFormat;

import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.ReportExtensionConfigurator;

public interface IPrintDialogConfiguration {
  public boolean isOnlyBitmapFormatsSupported();
  
  public boolean isMapPrinting();

  public ImageFileFormat[] getSupportedImageFileFormats();
  
  public ImageFileFormat getDefaultImageFileFormat();
  
  /**
   * Implementations that do not print maps may throw here and from getDefaultScale.
   */
  public LegendConfiguration getLegendConfiguration();

  public double getDefaultScale();

  public ReportExtensionConfigurator getExtensionConfigurator();
}
