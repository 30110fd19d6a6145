/*
 * Plugs WMS into the generic web map client service by supplying its WMS-specific parts. These are
 * a web map service built from the WMS section of the client configuration, a persister for WMS
 * raster data providers, and a feature type handler. Each part receives the inherited HTTP
 * connection factory and preferences.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.services.wms.persistence.WmsDataProviderPersister;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapClientService;
import de.gallanix.gis.webmapclient.service.IWebMapService;

import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.gistermserver.abstraction.FeatureType;

public class WmsService extends AbstractWebMapClientService {
  
  @Override
  protected IWebMapService createWebMapService(Object configuration) {
    return new WmsWebMapService(
        (WebMapClientConfigurationType.IWmsServiceConfiguration) configuration,
        getHttpConnectionFactoryFactory(),
        getPreferences());
  }

  @Override
  protected void registerDataProviderPersister() {
    // Only IllegalStateException is caught here; any other runtime failure from register
    // propagates to the caller.
    try {
      GisLayerDataProviderSourceRegistry.getInstance().register(
          WmsRasterLayerDataProvider.TYPE,
          new WmsDataProviderPersister(getHttpConnectionFactoryFactory(), getPreferences()));
    }
    catch (IllegalStateException e) {
      //A rejected registration is ignored
    }
  }

  @Override
  protected Object getWebMapServiceConfiguration(IWebMapClientConfiguration configuration) {
    return configuration.getWmsServiceConfiguration();
  }

  @Override
  protected IFeatureTypeHandler<FeatureType> createFeatureTypeHandler() {
    return new WmsFeatureTypeHandler(getHttpConnectionFactoryFactory(), getPreferences());
  }
}
