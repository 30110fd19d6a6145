/*
 * Decorates a map persistence configuration so that its resource resolver first substitutes
 * navigator properties, then delegates to the wrapped configuration's resolver. Every other
 * accessor simply forwards to the wrapped configuration. The constructor also registers the
 * property provider with the inherited adaptable add, keyed by its interface type.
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

public final class NavigationPropertiesMapPersistenceConfigurationDecorator extends DefaultAdaptable
    implements IMapPersistenceConfiguration {

  private final IMapPersistenceConfiguration configuration;

  /**
   * Created once from the wrapped configuration's resolver as it was during construction; later
   * results from that configuration's getResourceResolver are not used.
   */
  private final NavigatorPropertiesAndResourceResolver resolver;

  public NavigationPropertiesMapPersistenceConfigurationDecorator(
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
   * Hands out the combining resolver instead of the wrapped configuration's resolver, so callers
   * always get property substitution before resource resolution.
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
