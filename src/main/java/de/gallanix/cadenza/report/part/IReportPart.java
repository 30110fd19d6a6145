package de.gallanix.cadenza.report.part;

import de.gallanix.cadenza.report.IPageConfigurationProvider;
import de.gallanix.cadenza.report.element.IReportElementType;

/**
 * A part of a report, laid out on pages of a configuration.
 */
public interface IReportPart<T extends IReportElementType> extends IElementBlockContainer<T>
{
  IPageConfigurationProvider getPageConfigurationProvider();
}
