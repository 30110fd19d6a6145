/*
 * Wraps a map persistence configuration so that resource strings get navigator properties
 * substituted before the wrapped resource resolver handles them. All other configuration parts are
 * forwarded to the wrapped configuration unchanged. The property provider is also registered
 * through the inherited adaptable add under its interface type.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import net.gallanix.commons.core.adaptable.DefaultAdaptable;
import net.gallanix.commons.core.provider.IProvider;

public final class NavigationPropertiesConfigurationDecorator extends DefaultAdaptable implements
    IMapPersistenceConfiguration {

  private final IMapPersistenceConfiguration configuration;
  /**
   * Built once in the constructor around whatever resolver the wrapped configuration returned at
   * that moment; a different resolver returned by it later is not picked up.
   */
  private final NavigatorPropertiesAndResourceResolver resolver;

  public NavigationPropertiesConfigurationDecorator(
      IMapPersistenceConfiguration configuration,
      INavigatorPropertyProvider propertyProvider,
      IPropertyErrorHandler errorHandler) {
    this.configuration = configuration;
    this.resolver = new NavigatorPropertiesAndResourceResolver(
        configuration.getResourceResolver(), propertyProvider, errorHandler);
    // Registers the provider under INavigatorPropertyProvider via the inherited DefaultAdaptable
    // add.
    add(INavigatorPropertyProvider.class, propertyProvider);
  }

  @Override
  public IUrlResourceRootRegistry getUrlResourceRootRegistry() {
    return configuration.getUrlResourceRootRegistry();
  }

  @Override
  public IRegistry<ISpecialLayerPersistenceHandler> getSpecialHandlerRegistry() {
    return configuration.getSpecialHandlerRegistry();
  }

  /**
   * Returns the combining resolver rather than the wrapped one, so every resolve through this
   * configuration replaces navigator properties first.
   */
  @Override
  public IStringResolver getResourceResolver() {
    return resolver;
  }

  @Override
  public IProvider<IQueryPersister> getQueryPersisterProvider() {
    return configuration.getQueryPersisterProvider();
  }

  @Override
  public JoinPersisterRegistry getJoinPersisterRegistry() {
    return configuration.getJoinPersisterRegistry();
  }

  @Override
  public IImageRepresentationReader getImageReader() {
    return configuration.getImageReader();
  }
}
