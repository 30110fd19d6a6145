/*
 * Builds a WMS raster data provider from only a server URL and a layer name. It reads the server
 * description over HTTP through a request handler for that URL, then looks up the named layer. The
 * description supplies a creation strategy for that layer, and the strategy builds the provider.
 * The server configuration is made up on the spot from the URL and a fixed print name.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescriptionReader;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

public class WmsLayerDataProviderFactory {

  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  public WmsLayerDataProviderFactory(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(connectionFactoryFactory);
    this.connectionFactoryFactory = connectionFactoryFactory;
    // Preferences are not checked, so a null value is passed on to every request handler and
    // provider.
    this.preferences = preferences;
  }

  public WmsRasterLayerDataProvider createLayerDataProvider(URL serverUrl, String layerName)
      throws DisyIOException, IOException {
    WmsServerDescription serverDescription = (WmsServerDescription) WmsServerDescriptionReader
        .readServerDescription(
            new WmsServerRequestHandler(serverUrl, connectionFactoryFactory, preferences),
            new WmsServerConfiguration(serverUrl.toExternalForm(), "WmsServer"));
    ILayerDescription layerDescription = serverDescription.findLayerDescription(layerName);
    // Both casts rely on the WMS description returning a WmsLayerCreationStrategy, whose
    // createDataProvider returns a WmsRasterLayerDataProvider.
    WmsLayerCreationStrategy layerCreationStrategy = (WmsLayerCreationStrategy) serverDescription
        .createLayerCreationStrategy(layerDescription);
    return (WmsRasterLayerDataProvider) layerCreationStrategy.createDataProvider(connectionFactoryFactory, preferences);
  }
}
