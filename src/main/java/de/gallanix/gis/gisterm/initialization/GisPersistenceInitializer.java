/*
 * Builds one map persistence configuration and publishes it through two facades. The configuration
 * combines the GISterm module object's special handler registry, join persister registry, URL
 * resource root registry and persistence provider with the given string resolver and an image
 * reader obtained from the context. initialize stores a map facade in the module object and then
 * in the static MMLService field, and puts a layer facade in the static LayerPersistenceService
 * field, so both static services share the same configuration. It returns that configuration to
 * the caller.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.module.IModuleContext;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.gisterm.persistence.LayerPersistenceFacade;
import de.gallanix.gis.gisterm.persistence.MapPersistenceConfiguration;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.mml.MMLService;
import gis.services.persistence.layer.LayerPersistenceService;

public class GisPersistenceInitializer {

  private final GisTermModuleObject gisTermModuleObject;
  private final IModuleContext moduleContext;
  private final IStringResolver resourceResolver;

  public GisPersistenceInitializer(GisTermIncludingModuleContext moduleContext, IStringResolver resourceResolver) {
    // The module object is fetched at construction; the including context answers GIStermModule
    // with the object it was built with.
    this.gisTermModuleObject = moduleContext.getModuleObject(GIStermModule.class);
    this.moduleContext = moduleContext;
    this.resourceResolver = resourceResolver;
  }

  public MapPersistenceConfiguration initialize() {
    MapPersistenceConfiguration configuration = createPersistenceConfiguration();
    gisTermModuleObject.setMapPersistence(new MapPersistenceFacade(configuration));
    MMLService.persistenceFacade = gisTermModuleObject.getMapPersistence();
    LayerPersistenceService.layerPersistence = new LayerPersistenceFacade(configuration);
    return configuration;
  }

  private MapPersistenceConfiguration createPersistenceConfiguration() {
    return new MapPersistenceConfiguration(
        gisTermModuleObject.getSpecialPersistenceHandlerRegistry(),
        gisTermModuleObject.getRegistries().getJoinPersisterRegistry(),
        gisTermModuleObject.getPersistenceProvider(),
        resourceResolver,
        ImageReaderFactory.getImageRepresentationReader(moduleContext),
        gisTermModuleObject.getRegistries().getUrlResourceRootRegistry());
  }

}
