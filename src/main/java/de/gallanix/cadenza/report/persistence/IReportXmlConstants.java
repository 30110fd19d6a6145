package de.gallanix.cadenza.report.persistence;

/**
 * Names of the elements and attributes of stored reports.
 */
public interface IReportXmlConstants
{
  String TAG_REPORT = "Report"; //$NON-NLS-1$
  String TAG_PAGE_CONFIGURATION = "PageConfiguration"; //$NON-NLS-1$
  String TAG_MARGINS = "Margins"; //$NON-NLS-1$
  String TAG_PART = "Part"; //$NON-NLS-1$
  String TAG_CONTENT = "Content"; //$NON-NLS-1$
  String TAG_REPORT_ELEMENT = "ReportElement"; //$NON-NLS-1$
  String TAG_POSITIONING = "Positioning"; //$NON-NLS-1$
  String TAG_SOURCE = "Source"; //$NON-NLS-1$
  String ATTRIB_TYPE = "type"; //$NON-NLS-1$
  String ATTRIB_VISIBLE = "visible"; //$NON-NLS-1$
  String ATTRIB_BORDER = "border"; //$NON-NLS-1$
  String ATTRIB_X = "x"; //$NON-NLS-1$
  String ATTRIB_Y = "y"; //$NON-NLS-1$
  String ATTRIB_WIDTH = "width"; //$NON-NLS-1$
  String ATTRIB_HEIGHT = "height"; //$NON-NLS-1$
  String ATTRIB_LEFT = "left"; //$NON-NLS-1$
  String ATTRIB_TOP = "top"; //$NON-NLS-1$
  String ATTRIB_RIGHT = "right"; //$NON-NLS-1$
  String ATTRIB_BOTTOM = "bottom"; //$NON-NLS-1$
  String ATTRIB_FORMAT = "format"; //$NON-NLS-1$
  String ATTRIB_ORIENTATION = "orientation"; //$NON-NLS-1$
  /** Lengths are stored in centimeters. */
  String ATTRIB_UNIT = "unit"; //$NON-NLS-1$
}
