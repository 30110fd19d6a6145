package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.rendering.IReportElementEncoder;

/**
 * Element type of the report designer, which knows how its elements are rendered.
 */
public interface IReportDesignerElementType extends IReportElementType
{
  IReportElementEncoder getEncoder();
}
