/*
 * Keeps one replaceable page configuration and calls every registered listener after each
 * replacement. Listeners read the new value through getPageConfiguration.
 */
package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.page.IPageConfigurationListener;
import de.gallanix.cadenza.report.page.PageConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a page configuration and tells its listeners when it is replaced.
 */
public class ConfigurablePageConfigurationProvider implements IConfigurablePageConfigurationProvider
{
  /**
   * The copy-on-write list lets a listener add or remove listeners while being notified, without
   * breaking the loop.
   */
  private final List<IPageConfigurationListener> listeners = new CopyOnWriteArrayList<IPageConfigurationListener>();
  private PageConfiguration configuration;

  public ConfigurablePageConfigurationProvider(PageConfiguration configuration)
  {
    this.configuration = configuration;
  }

  @Override
  public PageConfiguration getPageConfiguration()
  {
    return configuration;
  }

  @Override
  public void setPageConfiguration(PageConfiguration configuration)
  {
    // The value is stored before notifying, so listeners already see it. There is no equality
    // check: setting the same configuration again still notifies everyone.
    this.configuration = configuration;
    for (IPageConfigurationListener listener : listeners)
    {
      listener.pageConfigurationChanged();
    }
  }

  @Override
  public void addPageConfigurationListener(IPageConfigurationListener listener)
  {
    // Adding a listener twice means it is notified twice; each remove call takes out one of its
    // entries.
    listeners.add(listener);
  }

  @Override
  public void removePageConfigurationListener(IPageConfigurationListener listener)
  {
    listeners.remove(listener);
  }
}
