/*
 * Writes a page configuration as one element under a parent. Named format and orientation are
 * written only when the page has a named format; width and height follow, then a margins child
 * with all four sides. Every length is written as its amount in centimetres. The package-visible
 * writeLength helper is shared with the block writer for positioning values.
 */
package de.gallanix.cadenza.report.persistence.save;

import de.gallanix.cadenza.report.page.IMargins;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

import org.dom4j.Element;

/**
 * Writes a page configuration as a child element; lengths in cm.
 */
public class PageConfigurationWriter implements IReportXmlConstants
{
  public Element save(Element parent, PageConfiguration configuration)
  {
    Element element = parent.addElement(TAG_PAGE_CONFIGURATION);
    PageFormat format = configuration.getFormat();
    // When no named format is set, only the width and height attributes describe the page, and
    // orientation is left out as well.
    if (format.getFormat() != null)
    {
      element.addAttribute(ATTRIB_FORMAT, format.getFormat().name());
      element.addAttribute(ATTRIB_ORIENTATION, format.getOrientation().name());
    }
    writeLength(element, ATTRIB_WIDTH, format.getWidth());
    writeLength(element, ATTRIB_HEIGHT, format.getHeight());
    IMargins margins = configuration.getMargins();
    Element marginsElement = element.addElement(TAG_MARGINS);
    writeLength(marginsElement, ATTRIB_LEFT, margins.getLeft());
    writeLength(marginsElement, ATTRIB_TOP, margins.getTop());
    writeLength(marginsElement, ATTRIB_RIGHT, margins.getRight());
    writeLength(marginsElement, ATTRIB_BOTTOM, margins.getBottom());
    return element;
  }

  static void writeLength(Element element, String attribute, Quantity length)
  {
    // The quantity is converted to centimetres, and the attribute holds the String.valueOf text of
    // that amount.
    element.addAttribute(attribute, String.valueOf(length.getAmountIn(Unit.CENTIMETER)));
  }
}
