/*
 * Names an element kind once for editing and once for storage, and carries the encoder that
 * renders elements of that kind.
 */
package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.rendering.IReportElementEncoder;

/**
 * Element type with the encoder that renders its elements into a report.
 */
public class ReportElementType implements IReportElementType
{
  private final String persistenceType;
  private final String editType;
  private final IReportElementEncoder encoder;

  public ReportElementType(String persistenceType, String editType, IReportElementEncoder encoder)
  {
    this.persistenceType = persistenceType;
    this.editType = editType;
    this.encoder = encoder;
  }

  @Override
  public String getEditType()
  {
    return editType;
  }

  @Override
  public String getPersistenceType()
  {
    return persistenceType;
  }

  public IReportElementEncoder getEncoder()
  {
    // IReportElementType does not declare this getter; it lets ReportDesignerElementType satisfy
    // IReportDesignerElementType.
    return encoder;
  }

  @Override
  public String toString()
  {
    // The stored name stands for the type in lists and logs.
    return persistenceType;
  }
}
