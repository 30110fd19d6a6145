/*
 * Builds the printable for a legend report element's preview. The base factory supplies the
 * requested preview size, and the legend is drawn from the element's current legend configuration
 * together with map metrics that the element computes for its extent.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.legend;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractPreviewImageFactory;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.printer.layout.LegendPrintable;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import gis.services.printer.legend.ILegendConfiguration;
import gis.services.report.printmetrics.IMapMetrics;

public class LegendPreviewImageFactory extends AbstractPreviewImageFactory {

  /**
   * Source of both the legend configuration and the map metrics. Each createPrintable call reads
   * both again rather than keeping earlier results.
   */
  private final LegendReportElement legendReportElement;

  public LegendPreviewImageFactory(LegendReportElement legendReportElement) {
    this.legendReportElement = legendReportElement;
  }

  @Override
  protected IPrintable createPrintable(PhysicalDimension size) {
    IMapMetrics mapMetrics = legendReportElement.createAccurateToExtentMetrics();
    ILegendConfiguration legendConfiguration = legendReportElement.getLegendConfiguration();
    return new LegendPrintable(new PhysicalPosition(size.getWidth(), Quantity.ZERO), legendConfiguration, mapMetrics);
  }
}
