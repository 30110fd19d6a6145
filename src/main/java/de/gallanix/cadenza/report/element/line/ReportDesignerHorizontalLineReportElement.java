/*
 * Report designer's horizontal line. Every instance shares one type that encodes through
 * LineEncoder, and each gets a new StaticHeightExpansion: 5 cm wide, zero height, no position.
 */
package de.gallanix.cadenza.report.element.line;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;
import de.gallanix.cadenza.report.element.expansion.StaticHeightExpansion;

/**
 * Horizontal line of the report designer.
 */
public class ReportDesignerHorizontalLineReportElement extends HorizontalLineReportElement<IReportDesignerElementType>
{
  public static final IReportDesignerElementType TYPE = new ReportDesignerElementType(
      "disy.Report.HorizontalLineSource", new LineEncoder()); //$NON-NLS-1$

  public ReportDesignerHorizontalLineReportElement()
  {
    super(TYPE, new StaticHeightExpansion());
  }
}
