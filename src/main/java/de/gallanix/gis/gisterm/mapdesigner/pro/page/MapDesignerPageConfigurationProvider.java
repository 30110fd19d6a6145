/*
 * Holds the current page configuration, starting from a fresh PageConfiguration, and notifies
 * registered listeners each time it is replaced.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.page.IPageConfigurationListener;
import de.gallanix.cadenza.report.page.PageConfiguration;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public final class MapDesignerPageConfigurationProvider implements
    IConfigurablePageConfigurationProvider {

  private final ListenerList<IPageConfigurationListener> listeners = new ListenerList<IPageConfigurationListener>();
  private PageConfiguration configuration = new PageConfiguration();

  /**
   * Listeners are only told that the configuration changed, not what it changed to.
   */
  public void addPageConfigurationListener(IPageConfigurationListener listener) {
    listeners.add(listener);
  }

  @Override
  public PageConfiguration getPageConfiguration() {
    return configuration;
  }

  @Override
  public void setPageConfiguration(PageConfiguration configuration) {
    this.configuration = configuration;
    listeners.forAllDo(new IClosure<IPageConfigurationListener>() {
      @Override
      public void execute(IPageConfigurationListener listener) {
        listener.pageConfigurationChanged();
      }
    });
  }

  public void removePageConfigurationListener(IPageConfigurationListener listener) {
    listeners.remove(listener);
  }
}
