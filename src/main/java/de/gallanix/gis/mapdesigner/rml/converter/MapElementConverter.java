/*
 * Converts a report map element into the map designer's map form. It reads the scale visibility
 * from Source/CurrentMap/SourceConfiguration and adds a new map element under Source that carries
 * this value. It then removes CurrentMap and lets the base class rewrite the Source type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class MapElementConverter extends AbstractSourceTypeAttributeConverter {

  public MapElementConverter() {
    super(MapDesignerReportElementType.TYPE_MAP);
  }

  @Override
  public Element convert(Element reportElementElement) throws XmlParseException {
    final Element sourceElement = ElementUtilities.getRequiredElement(reportElementElement, "Source");
    final Element currentMapElement = ElementUtilities.getRequiredElement(sourceElement, "CurrentMap");
    final Element sourceConfigurationElement = ElementUtilities.getRequiredElement(currentMapElement, "SourceConfiguration");
    // Defaults to "false" when the attribute is absent. For example, scaleVisible="true" gives a
    // new child of the form map scaleBarVisible="true" that holds a coordinateBorder child with
    // active="false".
    final String scaleVisibleValue = ElementUtilities.getAttributeValue(sourceConfigurationElement, "scaleVisible", "false");

    final Element mapElement = sourceElement.addElement("map");
    mapElement.addAttribute("scaleBarVisible", scaleVisibleValue);
    mapElement.addElement("coordinateBorder").addAttribute("active", "false");
    
    // CurrentMap is removed only after its value has been read. After this step, Source keeps its
    // other children plus the new map element.
    sourceElement.remove(currentMapElement);
    
    // The base class changes the same Source element's type attribute to the map type and returns
    // the element.
    return super.convert(reportElementElement);
  }

}
