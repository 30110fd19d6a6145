/*
 * Stores a WFS feature layer data provider as a small XML element and rebuilds it from one. Saving
 * keeps only the server URL, the server's print name and the layer id. Loading reads these back
 * and asks serverDescriptionReader, built from the constructor's connection factory and
 * preferences, for the server description again. It then looks the layer up by id in that
 * description. The rebuilt provider therefore uses the description the server reports at load
 * time, and loading fails if no layer with the stored id is found there.
 */
package de.gallanix.gis.services.wfs.persistence;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wfs.capabilities.WfsServerDescriptionReader;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerDescription;
import de.gallanix.gis.services.wfs.layer.WfsFeatureLayerDataProvider;
import de.gallanix.gis.services.wfs.query.WfsEmptyResponseException;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.persistence.AbstractXmlDataProviderPersister;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WfsDataProviderPersister extends AbstractXmlDataProviderPersister {

  /**
   * Saved layout: a WfsFeatureLayerData root holding a Server element with Url and Name children,
   * and a Layer element whose id attribute holds the layer id.
   */
  private static final String TAG_ROOT = "WfsFeatureLayerData";

  private static final String TAG_URL = "Url";
  private static final String TAG_SERVER = "Server";

  private static final String ATTRIB_ID = "id";

  private static final String TAG_NAME = "Name";

  private static final String TAG_LAYER = "Layer";

  private final int maxFeatureCount;

  private final WfsServerDescriptionReader serverDescriptionReader;

  private final IHttpConnectionFactoryFactory connectionFactoryFactory;

  private final ICadenzaPreferences preferences;

  public WfsDataProviderPersister(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    super();
    // Every server configuration built by load receives -1 as its maximum feature count; the saved
    // XML carries no count.
    this.maxFeatureCount = -1;
    this.serverDescriptionReader = new WfsServerDescriptionReader(connectionFactoryFactory, preferences);
    this.connectionFactoryFactory = connectionFactoryFactory;
    this.preferences = preferences;
  }

  @Override
  protected Element saveXml(ILayerDataProvider dataProvider) {
    // Rejects any provider that is not a WfsFeatureLayerDataProvider before the cast below.
    Ensure.ensureArgumentInstanceOf(dataProvider, WfsFeatureLayerDataProvider.class);
    WfsFeatureLayerDataProvider wfsProvider = (WfsFeatureLayerDataProvider) dataProvider;
    return save(wfsProvider);
  }

  public Element save(
      WfsFeatureLayerDataProvider wfsProvider) {
    Element root = DocumentHelper.createElement(TAG_ROOT);
    Element server = root.addElement(TAG_SERVER);
    IWebMapServerConfiguration configuration = wfsProvider.getRequestHandler().getServerConfiguration();
    // URL and print name come from the request handler's server configuration, not from the layer
    // description.
    server.addElement(TAG_URL).setText(configuration.getUrlString());
    server.addElement(TAG_NAME).setText(configuration.getPrintname());
    root.addElement(TAG_LAYER).addAttribute(ATTRIB_ID, wfsProvider.getLayerDescription().getId());
    return root;
  }

  @Override
  public ILayerDataProvider load(Element root) throws DisyIOException,
      IOException,
      MessageException,
      DecoderException {
    String serverUrl = loadServerUrl(root);
    String serverName = loadServerName(root);
    String layerId = loadLayerId(root);

    WfsServerDescription serverDescription;
    WfsServerConfiguration serverConfiguration = new WfsServerConfiguration(serverUrl, serverName, maxFeatureCount);
    try {
      // Runs with a NullProgressMonitor, so no progress is passed on to load's caller while the
      // description is read.
      serverDescription = serverDescriptionReader.readServerDescription(
          serverConfiguration,
          new NullProgressMonitor());
    }
    catch (InterruptedException e) {
      // load does not declare InterruptedException; an interruption is rethrown wrapped in
      // UnreachableCodeReachedException.
      throw new UnreachableCodeReachedException(e);
    }
    catch (WfsServiceException e) {
      // Service errors and empty responses both become a MessageException that carries the caught
      // exception's own message object unchanged.
      throw new MessageException(e.getMessageObject());
    }
    catch (WfsEmptyResponseException e) {
      throw new MessageException(e.getMessageObject());
    }

    // Linear search by exact id match: the first matching layer wins, and the cast expects every
    // listed description to be a WfsLayerDescription.
    for (int i = 0; i < serverDescription.getLayerCount(); i++) {
      WfsLayerDescription layerDescription = (WfsLayerDescription) serverDescription.getLayerDescription(i);
      if (layerDescription.getId().equals(layerId)) {
        // The provider is assembled the same way as in
        // WfsLayerCreationStrategy.createDataProvider: a new request handler on the rebuilt
        // configuration plus the configuration's metadata.
        WfsRequestHandler requestHandler = new WfsRequestHandler(
            serverConfiguration,
            serverConfiguration.getMaxFeatureCount(),
            connectionFactoryFactory, preferences);
        return new WfsFeatureLayerDataProvider(
            layerDescription,
            requestHandler,
            serverConfiguration.getMetadata());

      }
    }
    // Reached when no layer matched, including when the server description lists no layers at all.
    throw new DisyIOException("Auf dem Server wurde kein Thema mit der Id " + layerId + " gefunden.");
  }

  private static String loadServerUrl(Element parent) throws XmlParseException {
    // loadServerUrl and loadServerName each resolve the Server element on their own, so the lookup
    // is repeated; the ElementUtilities required-value lookups are where the declared
    // XmlParseException comes from.
    Element serverElement = ElementUtilities.getRequiredElement(parent, TAG_SERVER);
    return ElementUtilities.getRequiredTextElementValue(serverElement, TAG_URL);
  }

  private static String loadServerName(Element parent) throws XmlParseException {
    Element serviceElement = ElementUtilities.getRequiredElement(parent, TAG_SERVER);
    return ElementUtilities.getRequiredTextElementValue(serviceElement, TAG_NAME);
  }

  private static String loadLayerId(Element parent) throws XmlParseException {
    Element layerElement = ElementUtilities.getRequiredElement(parent, TAG_LAYER);
    return ElementUtilities.getRequiredStringAttributeValue(layerElement, ATTRIB_ID);
  }
}
