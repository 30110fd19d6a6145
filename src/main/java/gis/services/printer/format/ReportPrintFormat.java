package gis.services.printer.format;

import de.gallanix.cadenza.report.Report;

/**
 * This special {@link IPrintFormat} contains a complete report.
 */
public class ReportPrintFormat extends SimplePrintFormat {

  /**
   * The report passed in is returned as is by getReport.
   */
  private Report report;

  public ReportPrintFormat(final Report report) {
    this.report = report;
  }

  public Report getReport() {
    return report;
  }

}
