/*
 * Pairs a report element with its positioning and keeps the block's visibility and border flags.
 * Only these two flags change after construction.
 */
package de.gallanix.cadenza.report.block;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.positioning.IPositioning;

/**
 * Element block; visible and without border at first. A border is only kept for elements that
 * support one.
 */
public class ElementBlock<T extends IReportElementType> implements IElementBlock<T>
{
  private final IReportElement<T> reportElement;
  private final IPositioning positioning;
  private boolean visible = true;
  private boolean border;

  public ElementBlock(IReportElement<T> reportElement, IPositioning positioning)
  {
    this.reportElement = reportElement;
    this.positioning = positioning;
  }

  @Override
  public IReportElement<T> getReportElement()
  {
    return reportElement;
  }

  @Override
  public IPositioning getPositioning()
  {
    return positioning;
  }

  @Override
  public boolean isVisible()
  {
    return visible;
  }

  @Override
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  @Override
  public boolean hasBorder()
  {
    return border;
  }

  @Override
  public void setBorder(boolean border)
  {
    // A border request is dropped when the element does not support one. For example,
    // setBorder(true) on an element whose supportsBorder is false leaves hasBorder false, while a
    // static text element keeps it.
    this.border = border && reportElement.supportsBorder();
  }
}
