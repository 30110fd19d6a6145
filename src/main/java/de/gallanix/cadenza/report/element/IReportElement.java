package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.part.IReportPart;

/**
 * Content of a report: a map, legend, text, line, image and so on.
 * @param <T> the kind of element types
 */
public interface IReportElement<T extends IReportElementType>
{
  T getType();

  /** @return how the element is placed and sized initially and how it may be resized */
  IExpansion getExpansion();

  /** @return whether the element may be drawn with a border */
  boolean supportsBorder();

  String getDescription();

  /** Removes this element, and what depends on it, from the part. */
  void removeFrom(IReportPart<T> reportPart);
}
