package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.page.IPageConfigurationListener;
import de.gallanix.cadenza.report.page.PageConfiguration;

/**
 * Holds the page configuration of a report part, which may be replaced; listeners are told of
 * each replacement.
 */
public interface IConfigurablePageConfigurationProvider extends IPageConfigurationProvider
{
  void setPageConfiguration(PageConfiguration configuration);

  void addPageConfigurationListener(IPageConfigurationListener listener);

  void removePageConfigurationListener(IPageConfigurationListener listener);
}
