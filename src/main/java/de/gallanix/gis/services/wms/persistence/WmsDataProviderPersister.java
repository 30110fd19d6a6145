/*
 * Converts a WMS raster layer provider to a small XML element and back. Saving records only the
 * server URL, a display name, the layer id and the chosen image format, all taken from the
 * provider's query parameters. Loading builds a server configuration and request handler from the
 * stored URL and name, gets the server description, looks the layer up by id, and creates a new
 * provider that shares that request handler. The connection factory and preferences given to the
 * constructor are used only while loading.
 */
package de.gallanix.gis.services.wms.persistence;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.WmsLayerQueryParameters;
import de.gallanix.gis.services.wms.WmsRasterLayerDataProvider;
import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescriptionReader;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.persistence.AbstractXmlDataProviderPersister;

import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stores a WMS layer provider as
 * &lt;WmsRasterLayerData&gt;&lt;Server&gt;&lt;Url/&gt;&lt;Name/&gt;&lt;/Server&gt;&lt;Layer id="…"
 * imageFormat="…"/&gt;&lt;/WmsRasterLayerData&gt;. Loading reads the capabilities from the server
 * again, so it fails if the server cannot be reached or no longer offers the layer.
 */
public class WmsDataProviderPersister extends AbstractXmlDataProviderPersister {

  private static final String TAG_ROOT = "WmsRasterLayerData"; //$NON-NLS-1$
  private static final String TAG_SERVER = "Server"; //$NON-NLS-1$
  private static final String TAG_URL = "Url"; //$NON-NLS-1$
  private static final String TAG_NAME = "Name"; //$NON-NLS-1$
  private static final String TAG_LAYER = "Layer"; //$NON-NLS-1$
  private static final String ATTRIB_ID = "id"; //$NON-NLS-1$
  private static final String ATTRIB_IMAGE_FORMAT = "imageFormat"; //$NON-NLS-1$

  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  public WmsDataProviderPersister(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    // Only the connection factory is required; preferences is not checked and may be null.
    Ensure.ensureArgumentNotNull(connectionFactoryFactory);
    this.connectionFactoryFactory = connectionFactoryFactory;
    this.preferences = preferences;
  }

  @Override
  protected Element saveXml(ILayerDataProvider dataProvider) {
    // Any other provider type fails here, before any XML is built.
    Ensure.ensureArgumentInstanceOf(dataProvider, WmsRasterLayerDataProvider.class);
    WmsLayerQueryParameters parameters = ((WmsRasterLayerDataProvider) dataProvider).getParameters();
    Element root = DocumentHelper.createElement(TAG_ROOT);
    Element server = root.addElement(TAG_SERVER);
    String url = parameters.getServerBaseUrl().toExternalForm();
    server.addElement(TAG_URL).setText(url);
    String name = parameters.getServerDescription().getServerPrintname();
    // Falls back to the URL when the server has no print name, so load, which requires Name, still
    // finds it.
    server.addElement(TAG_NAME).setText(name == null ? url : name);
    Element layer = root.addElement(TAG_LAYER);
    // Only the id and format are kept; the rest of the layer description is taken from the server
    // again on load.
    layer.addAttribute(ATTRIB_ID, parameters.getWmsLayerDescription().getId());
    layer.addAttribute(ATTRIB_IMAGE_FORMAT, parameters.getQueryConfiguration().getImageFormat());
    return root;
  }

  @Override
  protected ILayerDataProvider load(Element root) throws DisyIOException, IOException {
    Element server = ElementUtilities.getRequiredElement(root, TAG_SERVER);
    String url = ElementUtilities.getRequiredTextElementValue(server, TAG_URL);
    String name = ElementUtilities.getRequiredTextElementValue(server, TAG_NAME);
    Element layer = ElementUtilities.getRequiredElement(root, TAG_LAYER);
    String layerId = ElementUtilities.getRequiredStringAttributeValue(layer, ATTRIB_ID);
    // Optional: when it is absent, the new parameters keep their default format.
    String imageFormat = layer.attributeValue(ATTRIB_IMAGE_FORMAT);

    WmsServerConfiguration configuration = new WmsServerConfiguration(url, name);
    WmsServerRequestHandler requestHandler =
        new WmsServerRequestHandler(configuration, connectionFactoryFactory, preferences);
    // The cast assumes the reader returns a WMS description for a WMS configuration.
    WmsServerDescription serverDescription = (WmsServerDescription) WmsServerDescriptionReader
        .readServerDescription(requestHandler, configuration);
    WmsLayerDescription layerDescription;
    try {
      // An unknown id is signalled with IllegalArgumentException, which is turned into a
      // DisyIOException with a German message.
      layerDescription = (WmsLayerDescription) serverDescription.findLayerDescription(layerId);
    }
    catch (IllegalArgumentException e) {
      throw new DisyIOException("Auf dem Server wurde kein Thema mit der Id " + layerId + " gefunden.", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // The stored URL text is parsed again here; a malformed value throws MalformedURLException,
    // which is an IOException.
    WmsLayerQueryParameters parameters =
        new WmsLayerQueryParameters(new URL(url), serverDescription, layerDescription);
    // The saved format is applied only if the server still lists it among its map formats. For
    // example, a saved image/png that the server no longer offers leaves the default format in
    // place.
    if (imageFormat != null
        && serverDescription.getMapRequestDescription().getPossibleFormats().contains(imageFormat)) {
      parameters.getQueryConfiguration().setImageFormat(imageFormat);
    }
    // The provider reuses the request handler that fetched the description, so both work from the
    // same configuration and connection factory.
    return new WmsRasterLayerDataProvider(parameters, requestHandler);
  }
}
