package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;

import gis.services.report.persister.LegendReportElementPersister;
import gis.services.report.persister.NorthArrowElementPersister;

public class GisTermReportInitializer {

  public void initReporting(ReportElementPersisterRegistry reportElementPersisterRegistry) {
    // Both legend keys get their own LegendReportElementPersister, so either name resolves to a
    // legend.
    reportElementPersisterRegistry.register("currentGIStermLegend", new LegendReportElementPersister());
    reportElementPersisterRegistry.register("GISterm.Legend", new LegendReportElementPersister());
    reportElementPersisterRegistry.register("disy.GISterm.NorthArrow", new NorthArrowElementPersister());
  }

}
