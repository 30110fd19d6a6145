/*
 * Print format that carries a whole report on top of the image resolution handled by
 * SimplePrintFormat; the report is set in the constructor and only read here.
 */
package gis.services.printer.format;

import de.gallanix.lib.image.ImageResolution;
import de.gallanix.cadenza.report.Report;

/**
 * This special {@link IPrintFormat} contains a complete report.
 */
public class ReportPrintFormat extends SimplePrintFormat {

  private Report report;

  public ReportPrintFormat(final Report report, final ImageResolution resolution) {
    super(resolution);
    this.report = report;
  }

  public Report getReport() {
    return report;
  }

}
