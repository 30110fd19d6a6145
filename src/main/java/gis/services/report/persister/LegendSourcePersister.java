/*
 * Reads and writes a legend as a MapLegend element whose own attribute names the map it belongs
 * to. On load, the referenced map must already be registered in the load context, so maps have to
 * be loaded before their legends. The new legend is then attached to that map. On save, the map's
 * save ID is looked up in the save context.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.legend.ILegendReportElement;
import gis.services.report.legend.LegendReportElement;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LegendSourcePersister extends PrintableLegendSourcePersister {
  
  private static final Logger logger = Logging.getLogger(LegendSourcePersister.class);
  
  private static final String ATTR_MAPSOURCEID = "mapSourceId";
  private static final String TAG_MAPLEGEND = "MapLegend";
  
  public final static String TYPE_OLD_CURRENTLEGENDSOURCE = "currentGIStermLegend";
  public final static String TYPE_OLD_PLACEABLE_LEGEND = "disy.placeableLegend";
  public final static String TYPE_OLD_SPATIALVIS_LEGEND = "disy.SpatialVisualizationTemplate";

  @Override
  protected ILegendReportElement loadData(final Element element, final ReportLoadContext context)
      throws SourceException {
    String mapSourceId = element.attributeValue(ATTR_MAPSOURCEID);
    // Without the attribute, the legend falls back to the ID that PrintableMapSourcePersister
    // gives the first map it loads.
    if (mapSourceId == null) {
      mapSourceId = PrintableMapSourcePersister.DEFAULT_SOURCE_ID;
      logger.debug("no map reference found for legend, using first map in report");
    }
    if (!context.sourceRegisteredForId(mapSourceId)) {
      // An ID that no loaded map registered aborts loading of this legend.
      throw new SourceException("legend references unknown map: " + mapSourceId);
    }

    final PrintableMapReportElement mapSource =
        (PrintableMapReportElement) context.getSourceById(mapSourceId);

    final LegendReportElement legendSource = new LegendReportElement(mapSource);
    // Links the map to its new legend as well as the legend to its map.
    mapSource.addLegend(legendSource);

    return legendSource;
  }

  @Override
  protected Element saveData(final ILegendReportElement source, final ReportSaveContext context) {
    final Element element = DocumentHelper.createElement(TAG_MAPLEGEND);
    final PrintableMapReportElement mapSource =
        ((LegendReportElement) source).getMapSource();
    element.addAttribute(ATTR_MAPSOURCEID, context.getSaveIdForSource(mapSource));
    return element;
  }



  @Override
  public boolean isPersistenceEnabled(final IReportElement source) {
    // Legend elements are persisted regardless of the element passed.
    return true;
  }


}
