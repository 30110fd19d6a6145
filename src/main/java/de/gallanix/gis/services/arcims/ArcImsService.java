/*
 * Plugs ArcIMS support into the web map client framework. preInit registers a raw node generator
 * and, on a pro platform only, a navigator node factory under the key "ArcImsServer". The other
 * overrides supply the ArcIMS-specific parts that the base class asks for.
 * getWebMapServiceConfiguration picks the ArcIMS section of the client configuration, and
 * createWebMapService turns that object into an ArcImsWebMapService. The feature type handler and
 * the layer persister are also built here. All of these share the HTTP connection factory and
 * preferences held by the base class.
 */
package de.gallanix.gis.services.arcims;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeFactoryRegistry;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;
import de.gallanix.gis.services.arcims.layer.ArcImsRasterLayerDataProvider;
import de.gallanix.gis.services.arcims.navigator.ArcImsServiceNodeFactory;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProviderPersister;
import de.gallanix.gis.services.arcims.repository.ArcImsServiceRawNodeGenerator;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapClientService;
import de.gallanix.gis.webmapclient.service.IWebMapService;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.gistermserver.abstraction.FeatureType;

public class ArcImsService extends AbstractWebMapClientService {

  public ArcImsService() {
    super();
  }

  @Override
  public void preInit(ICadenzaPlatform platform) {
    // The base class is initialised first, so its state is in place before the ArcIMS node
    // generator is added.
    super.preInit(platform);
    platform.addPlatformRawNodeGenerator(new ArcImsServiceRawNodeGenerator());

    // Platforms that are not IProPlatform get only the raw node generator and no navigator node
    // factory.
    if (platform instanceof IProPlatform) {
      final IProPlatform proPlatform = (IProPlatform) platform;
      final INavigatorNodeFactoryRegistry navigationNodeRegistry = proPlatform.getNavigatorNodeFactoryRegistry();
      final GisFeatureNodeFactoryRegistry featureNodeRegistry = GisFeatureNodeFactoryRegistry.getInstance();
      final IImageRepresentationReader imageReader = ImageReaderFactory.getImageRepresentationReader(proPlatform);
      final GisTermNodeFactory factory = new ArcImsServiceNodeFactory(featureNodeRegistry, imageReader);
      // Navigator items of type "ArcImsServer" are shown through this factory, so this key must
      // match the type those items carry.
      navigationNodeRegistry.addItemNodeFactory("ArcImsServer", factory);
    }
  }

  @Override
  protected IWebMapService createWebMapService(Object configuration) {
    // The cast expects the object returned by getWebMapServiceConfiguration below. Any other
    // configuration object causes a ClassCastException.
    return new ArcImsWebMapService((WebMapClientConfigurationType.IArcImsServiceConfiguration) configuration,
        getHttpConnectionFactoryFactory(), getPreferences());
  }

  @Override
  protected void registerDataProviderPersister() {
    try {
      // Stored ArcIMS raster layers are restored by looking up ArcImsRasterLayerDataProvider.TYPE,
      // so the persister must be registered under that key.
      GisLayerDataProviderSourceRegistry.getInstance().register(
          ArcImsRasterLayerDataProvider.TYPE,
          new ArcImsDataProviderPersister(getHttpConnectionFactoryFactory(), getPreferences()));
    }
    catch (IllegalStateException ex) {
    }
  }

  @Override
  protected Object getWebMapServiceConfiguration(IWebMapClientConfiguration configuration) {
    // The object returned here is the one createWebMapService receives and casts.
    return configuration.getArcImsServiceConfiguration();
  }

  @Override
  protected IFeatureTypeHandler<FeatureType> createFeatureTypeHandler() {
    return new ArcImsFeatureTypeHandler(getHttpConnectionFactoryFactory(), getPreferences());
  }
}
