package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.part.IReportPart;

/**
 * Base of report elements: no border, described by its edit type, removed by itself.
 */
public abstract class AbstractReportElement<T extends IReportElementType> implements IReportElement<T>
{
  @Override
  public boolean supportsBorder()
  {
    return false;
  }

  @Override
  public String getDescription()
  {
    return getType().getEditType();
  }

  @Override
  public void removeFrom(IReportPart<T> reportPart)
  {
    reportPart.removeReportElement(this);
  }
}
