package de.gallanix.cadenza.report.page;

/**
 * Told when the page configuration of a report part is replaced.
 */
public interface IPageConfigurationListener
{
  void pageConfigurationChanged();
}
