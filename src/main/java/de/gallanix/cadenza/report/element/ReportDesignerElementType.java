package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.rendering.IReportElementEncoder;

/**
 * Designer element type; without an edit type the persistence type is used for both.
 */
public class ReportDesignerElementType extends ReportElementType implements IReportDesignerElementType
{
  public ReportDesignerElementType(String persistenceType, String editType, IReportElementEncoder encoder)
  {
    super(persistenceType, editType, encoder);
  }

  public ReportDesignerElementType(String persistenceType, IReportElementEncoder encoder)
  {
    this(persistenceType, persistenceType, encoder);
  }
}
