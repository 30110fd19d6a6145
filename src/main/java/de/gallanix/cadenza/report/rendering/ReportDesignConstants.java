package de.gallanix.cadenza.report.rendering;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Names of the report design document that encoders write and the compiler reads; lengths are in
 * points.
 */
public final class ReportDesignConstants
{
  public static final String TAG_DESIGN = "reportDesign"; //$NON-NLS-1$
  public static final String TAG_IMAGE = "image"; //$NON-NLS-1$
  public static final String TAG_LINE = "line"; //$NON-NLS-1$
  public static final String TAG_TEXT = "text"; //$NON-NLS-1$
  public static final String ATTRIB_X = "x"; //$NON-NLS-1$
  public static final String ATTRIB_Y = "y"; //$NON-NLS-1$
  public static final String ATTRIB_WIDTH = "width"; //$NON-NLS-1$
  public static final String ATTRIB_HEIGHT = "height"; //$NON-NLS-1$
  public static final String ATTRIB_URL = "url"; //$NON-NLS-1$
  public static final String ATTRIB_BORDER = "border"; //$NON-NLS-1$
  public static final String ATTRIB_PAGE_WIDTH = "pageWidth"; //$NON-NLS-1$
  public static final String ATTRIB_PAGE_HEIGHT = "pageHeight"; //$NON-NLS-1$
  public static final String ATTRIB_LEFT_MARGIN = "leftMargin"; //$NON-NLS-1$
  public static final String ATTRIB_TOP_MARGIN = "topMargin"; //$NON-NLS-1$

  private ReportDesignConstants()
  {
  }

  /** @return a new instruction element with the area in points */
  public static Element createElement(String tag, PhysicalArea area)
  {
    Element element = DocumentHelper.createElement(tag);
    setPoints(element, ATTRIB_X, area.getX());
    setPoints(element, ATTRIB_Y, area.getY());
    setPoints(element, ATTRIB_WIDTH, area.getWidth());
    setPoints(element, ATTRIB_HEIGHT, area.getHeight());
    return element;
  }

  public static void setPoints(Element element, String attribute, Quantity length)
  {
    element.addAttribute(attribute, String.valueOf(length.getAmountIn(Unit.POINTS)));
  }
}
