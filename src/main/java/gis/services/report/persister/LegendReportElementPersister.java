/*
 * Stores a legend as a "MapLegend" element that names its map by save id and lists each theme's
 * print flag. On load, the referenced map must already be registered in the load context, which
 * happens when the map persister loads it, so maps must be read before the legends that point at
 * them. The new legend is attached to its map, and the saved theme flags are then applied to its
 * configuration. The base class adds and restores the image resolution around these steps.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.legend.ILegendReportElement;
import gis.services.report.legend.PrintableLegendReportElement;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LegendReportElementPersister extends PrintableLegendReportElementPersister {

  private static final Logger logger = Logging
      .getLogger(LegendReportElementPersister.class);

  private static final String ATTR_MAP_SOURCE_ID = "mapSourceId";
  private static final String TAG_MAP_LEGEND = "MapLegend";

  // types
  public static final String TYPE_OLD_CURRENT_GISTERM_LEGEND = "currentGIStermLegend";
  public static final String TYPE_OLD_PLACEABLE_LEGEND = "disy.placeableLegend";
  public static final String TYPE_OLD_SPATIALVIS_LEGEND =
      "disy.SpatialVisualizationTemplate";

  private static final String TAG_THEMES = "themes";
  private static final String TAG_THEME = "theme";
  private static final String ATTR_THEME_NAME = "name";
  private static final String ATTR_MARKED_FOR_PRINT = "markedForPrint";

  @Override
  protected ILegendReportElement loadData(Element element, ReportLoadContext context)
      throws SourceException {
    // A missing attribute falls back to "defaultMap", which the map persister registers for the
    // first map it loads.
    String mapReportElementId = element.attributeValue(ATTR_MAP_SOURCE_ID);
    if (mapReportElementId == null) {
      mapReportElementId = PrintableMapReportElementPersister.DEFAULT_SOURCE_ID;
      logger.debug("no map reference found for legend, using first map in report");
    }
    // check mapReportElement is registered
    if (!context.isReportElementRegisteredForId(mapReportElementId)) {
      // The check fails both for a wrong id and for a map that has not been loaded yet, and then
      // no legend is created or attached.
      throw new SourceException("legend references unknown map: " + mapReportElementId);
    }

    PrintableMapReportElement mapReportElement =
        (PrintableMapReportElement) context.getReportElementById(mapReportElementId);

    PrintableLegendReportElement legendReportElement =
        new PrintableLegendReportElement(mapReportElement);
    // The legend is registered with its map before its theme flags are set.
    mapReportElement.addLegend(legendReportElement);

    Element themesElement = element.element(TAG_THEMES);
    // A legend without a themes element keeps whatever print flags its configuration starts with.
    if (themesElement != null) {
      for (Element themeElement : themesElement.elements(TAG_THEME)) {
        String themeName = themeElement.attributeValue(ATTR_THEME_NAME);
        // When the attribute is absent the theme counts as marked: a saved <theme name="Roads"/>
        // loads with markedForPrint true.
        boolean isMarkedForPrint =
            ElementUtilities.getBooleanAttributeValue(
                themeElement,
                ATTR_MARKED_FOR_PRINT,
                true);
        legendReportElement.getLegendConfiguration().setMarkedForPrint(
            themeName,
            isMarkedForPrint);
      }
    }

    return legendReportElement;
  }

  @Override
  protected Element saveData(
      IReportElement reportElement,
      ReportSaveContext context) {
    Element element = DocumentHelper.createElement(TAG_MAP_LEGEND);

    PrintableLegendReportElement legendReportElement =
        (PrintableLegendReportElement) reportElement;
    PrintableMapReportElement mapReportElement = legendReportElement.getMapSource();
    // store id of the map this legend is working with
    element.addAttribute(ATTR_MAP_SOURCE_ID, context.getSaveIdForSource(mapReportElement));

    // The themes element is always written, even when the configuration has no entries, in which
    // case it stays empty.
    Element themesElement = element.addElement(TAG_THEMES);
    for (ILegendEntryConfiguration themeConfiguration : legendReportElement.getLegendConfiguration().getConfigurations()) {
      Element themeElement = themesElement.addElement(TAG_THEME);
      themeElement.addAttribute(ATTR_THEME_NAME, themeConfiguration.getThemeName());
      ElementUtilities.addAttribute(
          themeElement,
          ATTR_MARKED_FOR_PRINT,
          themeConfiguration.isMarkedForPrint());
    }

    return element;
  }

}
