/*
 * Builds a PageConfiguration from the PageConfiguration child of a given element: a DIN format
 * name with an optional orientation, or else a free width and height, plus optional margins.
 * Missing parts fall back to the defaults of PageConfiguration, and readLength also serves the
 * block reader for positions.
 */
package de.gallanix.cadenza.report.persistence.load;

import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.Margins;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

/**
 * Reads the page configuration written by the page configuration writer; lengths are in cm.
 */
public class PageConfigurationReader implements IReportXmlConstants
{
  /**
   * @param parent the element holding the page configuration element
   * @return the configuration; the default one when the parent holds none
   */
  public PageConfiguration load(Element parent) throws XmlParseException
  {
    Element element = parent.element(TAG_PAGE_CONFIGURATION);
    if (element == null)
    {
      // No stored configuration gives A4 portrait with 1 cm margins.
      return new PageConfiguration();
    }
    PageFormat format;
    String formatName = element.attributeValue(ATTRIB_FORMAT);
    String orientationName = element.attributeValue(ATTRIB_ORIENTATION);
    try
    {
      if (formatName != null)
      {
        // E.g. format A4 with orientation LANDSCAPE gives a page of 297 by 210 mm; without an
        // orientation the page stays portrait.
        PageOrientation orientation = orientationName == null ? PageOrientation.PORTRAIT : PageOrientation
            .valueOf(orientationName);
        format = new PageFormat(DinPageFormat.valueOf(formatName), orientation);
      }
      else
      {
        // Without a format name the width and height are required; the constructor derives the
        // orientation and looks up a matching DIN format.
        format = new PageFormat(new PhysicalDimension(readLength(element, ATTRIB_WIDTH), readLength(element,
            ATTRIB_HEIGHT)));
      }
    }
    catch (IllegalArgumentException e)
    {
      // Enum valueOf throws IllegalArgumentException for an unknown name, which is reported with
      // both stored names.
      throw new XmlParseException("Unknown page format " + formatName + " " + orientationName, e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    Element marginsElement = element.element(TAG_MARGINS);
    if (marginsElement == null)
    {
      // Only the default margins are taken from a new default configuration.
      return new PageConfiguration(format, new PageConfiguration().getMargins());
    }
    return new PageConfiguration(format, new Margins(readLength(marginsElement, ATTRIB_LEFT), readLength(
        marginsElement, ATTRIB_TOP), readLength(marginsElement, ATTRIB_RIGHT), readLength(marginsElement,
        ATTRIB_BOTTOM)));
  }

  static Quantity readLength(Element element, String attribute) throws XmlParseException
  {
    // Stored numbers are always taken as centimeters; the unit attribute is not consulted here.
    return Quantity.cm(ElementUtilities.getRequiredDoubleAttributeValue(element, attribute));
  }
}
