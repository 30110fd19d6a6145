/*
 * Immutable bundle of the collaborators that map and layer persistence need: special layer
 * handlers, join persisters, a query persister provider, a string resolver for resource paths, an
 * image reader and URL resource roots. Every field is final and set once in the constructor, and
 * each getter returns the stored instance. createNullInstance fills it with empty registries and a
 * null resolver for use without a platform. MapPersistenceUtilities builds the full instance from
 * platform modules.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.core.util.Registry;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;
import de.gallanix.gis.gisterm.resources.UrlResourceRootRegistry;
import de.gallanix.tools.imaging.provider.DirectReadingImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.moduleobject.persistence.GisPersistenceRegistry;
import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class MapPersistenceConfiguration implements IMapPersistenceConfiguration {

  /**
   * Each call creates new, empty registries, so two null instances share nothing.
   * MapPersistenceFacade.createPlatformlessFacade relies on this.
   */
  public static IMapPersistenceConfiguration createNullInstance() {
    return new MapPersistenceConfiguration(new Registry<ISpecialLayerPersistenceHandler>(),
                                           new JoinPersisterRegistry(),
                                           new GisPersistenceRegistry(),
                                           new NullStringResolver(),
                                           new DirectReadingImageRepresentationReader(),
                                           new UrlResourceRootRegistry());
  }

  private final JoinPersisterRegistry joinPersisterRegistry;
  private final IProvider<IQueryPersister> queryPersisterProvider;
  private final IStringResolver stringResolver;
  /**
   * Registry of special layer handlers, exposed through getSpecialHandlerRegistry.
   */
  private final IRegistry<ISpecialLayerPersistenceHandler> specialSerializerRegistry;
  private final IImageRepresentationReader imageReader;
  private final IUrlResourceRootRegistry urlResourceRootRegistry;

  public MapPersistenceConfiguration(IRegistry<ISpecialLayerPersistenceHandler> specialSerializerRegistry,
      JoinPersisterRegistry joinPersisterRegistry,
      IProvider<IQueryPersister> queryPersisterProvider,
      IStringResolver stringResolver,
      IImageRepresentationReader imageReader,
      IUrlResourceRootRegistry urlResourceRootRegistry) {
    // Only the image reader is checked; the other arguments are stored as given, null included.
    Ensure.ensureArgumentNotNull(imageReader);
    this.urlResourceRootRegistry = urlResourceRootRegistry;
    this.joinPersisterRegistry = joinPersisterRegistry;
    this.queryPersisterProvider = queryPersisterProvider;
    this.stringResolver = stringResolver;
    this.specialSerializerRegistry = specialSerializerRegistry;
    this.imageReader = imageReader;
  }

  /**
   * Never null, because the constructor rejects a null reader.
   */
  public final IImageRepresentationReader getImageReader() {
    return imageReader;
  }

  public final JoinPersisterRegistry getJoinPersisterRegistry() {
    return joinPersisterRegistry;
  }

  public final IProvider<IQueryPersister> getQueryPersisterProvider() {
    return queryPersisterProvider;
  }

  /**
   * MapPersistenceFacade passes this resolver to MMLSerializer when saving maps.
   */
  public final IStringResolver getResourceResolver() {
    return stringResolver;
  }

  public IRegistry<ISpecialLayerPersistenceHandler> getSpecialHandlerRegistry() {
    return specialSerializerRegistry;
  }

  public IUrlResourceRootRegistry getUrlResourceRootRegistry() {
    return urlResourceRootRegistry;
  }

}
