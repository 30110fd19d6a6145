/*
 * Report designer's vertical line. Every instance shares one type that encodes through
 * LineEncoder, and each gets a new StaticWidthExpansion: 5 cm high, zero width, no position.
 */
package de.gallanix.cadenza.report.element.line;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;
import de.gallanix.cadenza.report.element.expansion.StaticWidthExpansion;

/**
 * Vertical line of the report designer.
 */
public class ReportDesignerVerticalLineReportElement extends VerticalLineReportElement<IReportDesignerElementType>
{
  public static final IReportDesignerElementType TYPE = new ReportDesignerElementType(
      "disy.Report.VerticalLineSource", new LineEncoder()); //$NON-NLS-1$

  public ReportDesignerVerticalLineReportElement()
  {
    super(TYPE, new StaticWidthExpansion());
  }
}
