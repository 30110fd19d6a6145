/*
 * Writes BackgroundMapOptions as attributes of a new child element and reads them back into an
 * existing options object.
 */
package de.gallanix.cadenza.visualizer.core.backgroundmap.xml;

import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;

import org.dom4j.Element;

/**
 * Stores the background map options as an element with the attributes useCurrentMap, mapFile and
 * mapPrintName.
 */
public class BackgroundMapOptionsPersister
{
  private static final String ATTRIB_USE_CURRENT_MAP = "useCurrentMap"; //$NON-NLS-1$
  private static final String ATTRIB_MAP_FILE = "mapFile"; //$NON-NLS-1$
  private static final String ATTRIB_MAP_PRINT_NAME = "mapPrintName"; //$NON-NLS-1$

  public Element addElement(final Element parent, final String elementName, final BackgroundMapOptions options)
  {
    final Element element = parent.addElement(elementName);
    // Always written, as "true" or "false".
    element.addAttribute(ATTRIB_USE_CURRENT_MAP, String.valueOf(options.isUseCurrentMap()));
    // Without a map file neither file attribute is written, so read sets the path back to null and
    // a round trip keeps "no map file".
    if (options.getMapFilePath() != null)
    {
      element.addAttribute(ATTRIB_MAP_FILE, options.getMapFilePath().getFilePath());
      element.addAttribute(ATTRIB_MAP_PRINT_NAME, options.getMapFilePath().getPrintName());
    }
    return element;
  }

  public void read(final Element element, final BackgroundMapOptions options)
  {
    // parseBoolean gives false for a missing attribute and for any text other than "true",
    // ignoring case.
    options.setUseCurrentMap(Boolean.parseBoolean(element.attributeValue(ATTRIB_USE_CURRENT_MAP)));
    final String mapFile = element.attributeValue(ATTRIB_MAP_FILE);
    // A print name is used only when the file attribute exists; if the print name attribute is
    // missing, it is passed on as null.
    options.setMapFilePath(mapFile == null ? null : new PrintNamedFilePath(mapFile, element.attributeValue(ATTRIB_MAP_PRINT_NAME)));
  }
}
