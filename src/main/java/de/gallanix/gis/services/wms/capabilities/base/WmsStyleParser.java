/*
 * Reads each direct Style child of an element into a WmsStyle, keeping document order; the Name
 * text of each Style is read as required, and with no Style children the result is an empty array.
 */
package de.gallanix.gis.services.wms.capabilities.base;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class WmsStyleParser {

  public static WmsStyle[] parseStyles(Element parentElement) throws XmlParseException {
    Element[] elements = ElementUtilities.getElements(parentElement, "Style");
    WmsStyle[] styles = new WmsStyle[elements.length];
    for (int i = 0; i < elements.length; i++) {
      String name = ElementUtilities.getRequiredTextElementValue(elements[i], "Name");
      styles[i] = new WmsStyle(name);
    }
    return styles;
  }
}
