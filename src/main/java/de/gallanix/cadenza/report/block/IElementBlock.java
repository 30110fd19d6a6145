package de.gallanix.cadenza.report.block;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.positioning.IPositioning;

/**
 * A report element placed in a container, with visibility and border.
 */
public interface IElementBlock<T extends IReportElementType>
{
  IReportElement<T> getReportElement();

  IPositioning getPositioning();

  boolean isVisible();

  void setVisible(boolean visible);

  boolean hasBorder();

  void setBorder(boolean border);
}
