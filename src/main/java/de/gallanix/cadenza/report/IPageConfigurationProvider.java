package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.page.PageConfiguration;

/**
 * Supplies the page configuration of a report part.
 */
public interface IPageConfigurationProvider
{
  PageConfiguration getPageConfiguration();
}
