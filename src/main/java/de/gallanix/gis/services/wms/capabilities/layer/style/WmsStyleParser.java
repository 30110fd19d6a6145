/*
 * Reads WMS capabilities XML into style objects. parseStyles builds a WmsStyle for each Style
 * child of the given element, then hands it to parseLegendUrls to attach that style's LegendURL
 * entries. Any missing required element or attribute, or a non-integer size, ends parsing with
 * XmlParseException.
 */
package de.gallanix.gis.services.wms.capabilities.layer.style;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class WmsStyleParser {

  /**
   * Returns the styles in document order, or an empty array when the parent has no Style children.
   */
  public static WmsStyle[] parseStyles(Element parentElement) throws XmlParseException {
    Element[] elements = ElementUtilities.getElements(parentElement, "Style"); //$NON-NLS-1$

    List<WmsStyle> styles = new ArrayList<WmsStyle>();
    for (Element styleElement : elements) {
      // Name is required because the WmsStyle constructor rejects a null name.
      String name = ElementUtilities.getRequiredTextElementValue(styleElement, "Name"); //$NON-NLS-1$
      final WmsStyle style = new WmsStyle(name);

      parseLegendUrls(styleElement, style);

      styles.add(style);
    }
    return styles.toArray(new WmsStyle[styles.size()]);
  }

  private static void parseLegendUrls(final Element styleElement, final WmsStyle style)
      throws XmlParseException {
    Element[] legendUrlElements = ElementUtilities.getElements(styleElement, "LegendURL"); //$NON-NLS-1$

    List<WmsLegendUrl> legendUrls = new ArrayList<WmsLegendUrl>();
    for (Element legendUrlElement : legendUrlElements) {
      String format = ElementUtilities.getRequiredTextElementValue(legendUrlElement, "Format"); //$NON-NLS-1$
      
      final Element resourceElement = ElementUtilities.getRequiredElement(legendUrlElement, "OnlineResource"); //$NON-NLS-1$
      // The link comes from the href attribute of the OnlineResource child, not from element text.
      String onlineResource = ElementUtilities.getRequiredAttribute(resourceElement, "href").getText(); //$NON-NLS-1$

      
      // Width and height are attributes of the LegendURL element itself, while the format is a
      // child element's text.
      int width = ElementUtilities.getRequiredIntAttributeValue(legendUrlElement, "width"); //$NON-NLS-1$
      int height = ElementUtilities.getRequiredIntAttributeValue(legendUrlElement, "height"); //$NON-NLS-1$
      
      legendUrls.add(new WmsLegendUrl(format, width, height, onlineResource));
      // The setter runs on each pass with the list built so far, so the last pass leaves the full
      // array. With no LegendURL elements it never runs, and the style keeps its empty default.
      style.setLegendUrls(legendUrls.toArray(new WmsLegendUrl[legendUrls.size()]));
    }
  }
}
