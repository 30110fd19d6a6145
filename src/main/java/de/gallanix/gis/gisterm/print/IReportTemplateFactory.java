/*
 * Loads the Report used as a print template, reading report elements through the given persister
 * registry.
 */
package de.gallanix.gis.gisterm.print;

import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;

public interface IReportTemplateFactory {

  public Report loadTemplate(IReportElementPersisterProvider<ReportLoadContext> localRegistry);

}
