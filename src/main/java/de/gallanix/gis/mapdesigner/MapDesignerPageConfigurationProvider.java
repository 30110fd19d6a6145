/*
 * Keeps the current page configuration of a map design, starting from a default PageConfiguration,
 * and notifies every registered listener whenever a configuration is set.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.page.IPageConfigurationListener;
import de.gallanix.cadenza.report.page.PageConfiguration;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public final class MapDesignerPageConfigurationProvider implements IConfigurablePageConfigurationProvider {

  private final ListenerList<IPageConfigurationListener> listeners = new ListenerList<IPageConfigurationListener>();
  private PageConfiguration configuration;

  public MapDesignerPageConfigurationProvider() {
    this.configuration = new PageConfiguration();
  }

  @Override
  public void addPageConfigurationListener(IPageConfigurationListener listener) {
    listeners.add(listener);
  }

  @Override
  public PageConfiguration getPageConfiguration() {
    return configuration;
  }

  @Override
  public void setPageConfiguration(PageConfiguration configuration) {
    // The field is replaced before notifying, so listeners that call getPageConfiguration see the
    // new value; listeners receive no argument, and they are notified even when the same
    // configuration is set again.
    this.configuration = configuration;
    listeners.forAllDo(new IClosure<IPageConfigurationListener>() {
      @Override
      public void execute(IPageConfigurationListener listener) {
        listener.pageConfigurationChanged();
      }
    });
  }

  @Override
  public void removePageConfigurationListener(IPageConfigurationListener listener) {
    listeners.remove(listener);
  }
}
