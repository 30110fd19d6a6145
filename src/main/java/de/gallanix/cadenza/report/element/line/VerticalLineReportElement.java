/*
 * Line element that only holds the type and expansion it is given. Whether its width really stays
 * zero depends on the expansion the caller passes, for example a StaticWidthExpansion.
 */
package de.gallanix.cadenza.report.element.line;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.expansion.IExpansion;

/**
 * A vertical line; its width stays zero.
 */
public class VerticalLineReportElement<T extends IReportElementType> extends AbstractReportElement<T>
{
  private final T type;
  /**
   * Returned unchanged by getExpansion; resize rules come from this object.
   */
  private final IExpansion expansion;

  public VerticalLineReportElement(T type, IExpansion expansion)
  {
    this.type = type;
    this.expansion = expansion;
  }

  @Override
  public T getType()
  {
    return type;
  }

  @Override
  public IExpansion getExpansion()
  {
    return expansion;
  }
}
