/*
 * Plugs the WFS into the web map client framework. It registers a persister for WFS feature layer
 * data providers in the global source registry and builds a WfsWebMapService from the WFS part of
 * the client configuration, handing both the connection factory factory and preferences from the
 * base class.
 */
package de.gallanix.gis.services.wfs;

import de.gallanix.gis.services.wfs.persistence.WfsDataProviderPersister;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.AbstractWebMapClientService;
import de.gallanix.gis.webmapclient.service.IWebMapService;

import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;

public class WfsService extends AbstractWebMapClientService {

  @Override
  protected void registerDataProviderPersister() {
    try {
      // An IllegalStateException from this registration is swallowed, so the service still starts
      // when registration fails.
      GisLayerDataProviderSourceRegistry.getInstance().register(
          "de.gallanix.WfsFeatureLayerDataProvider.type",
          new WfsDataProviderPersister(getHttpConnectionFactoryFactory(), getPreferences()));
    }
    catch (IllegalStateException e) {
      // ignore
    }
  }

  @Override
  protected IWebMapService createWebMapService(Object configuration) {
    // The cast requires the configuration object to be an IWfsServiceConfiguration; any other
    // object fails with ClassCastException.
    return new WfsWebMapService(
        (WebMapClientConfigurationType.IWfsServiceConfiguration) configuration,
        getHttpConnectionFactoryFactory(),
        getPreferences());
  }

  @Override
  protected Object getWebMapServiceConfiguration(IWebMapClientConfiguration configuration) {
    return configuration.getWfsServiceConfiguration();
  }
}
