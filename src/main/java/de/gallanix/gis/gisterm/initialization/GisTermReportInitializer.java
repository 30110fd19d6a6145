/*
 * Registers the persisters that the reporting registry uses for GISterm report elements. A legend
 * persister is registered under two type ids, and a north arrow persister under its own id. A
 * current-map persister is registered under the element's own type id; it finds its map through a
 * checked map model provider fed by the current GIS view provider.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.gis.gisterm.pro.map.CurrentGisViewProvider;

import gis.services.report.element.CurrentMapReportElement;
import gis.services.report.map.CurrentCheckedMapModelProvider;
import gis.services.report.persister.CurrentMapReportElementPersister;
import gis.services.report.persister.LegendReportElementPersister;
import gis.services.report.persister.NorthArrowElementPersister;

public class GisTermReportInitializer {

  public void initReporting(ReportElementPersisterRegistry reportElementPersisterRegistry) {
    // Each legend id gets its own persister instance, so reports stored under either name load a
    // legend.
    reportElementPersisterRegistry.register("currentGIStermLegend", new LegendReportElementPersister());
    reportElementPersisterRegistry.register("GISterm.Legend", new LegendReportElementPersister());
    reportElementPersisterRegistry.register("disy.GISterm.NorthArrow", new NorthArrowElementPersister());
    // The map of the selected view; the legends above refer to the first map loaded.
    reportElementPersisterRegistry.register(CurrentMapReportElement.PERSISTENCE_TYPE_ID,
        new CurrentMapReportElementPersister(new CurrentCheckedMapModelProvider(new CurrentGisViewProvider())));
  }

}
