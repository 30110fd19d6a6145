/*
 * Wraps a report element type as a graphics object type. Equality and hash code delegate to the
 * element type, so separate wrappers of one element type count as the same graphics object type.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.element.IReportElementType;

import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

/**
 * The graphics object type of the report elements of one element type.
 */
public class ReportElementGraphicsObjectType implements IGraphicsObjectType
{
  private final IReportElementType reportElementType;

  public ReportElementGraphicsObjectType(IReportElementType reportElementType)
  {
    this.reportElementType = reportElementType;
  }

  public IReportElementType getReportElementType()
  {
    return reportElementType;
  }

  @Override
  public boolean equals(Object obj)
  {
    // The line factories create a new wrapper for every object, so this delegation is what lets
    // their objects compare as one type.
    return obj instanceof ReportElementGraphicsObjectType
        && reportElementType.equals(((ReportElementGraphicsObjectType) obj).reportElementType);
  }

  @Override
  public int hashCode()
  {
    return reportElementType.hashCode();
  }

  @Override
  public String toString()
  {
    return reportElementType.getEditType();
  }
}
