/*
 * Saves ArcIMS raster layer data providers to XML and loads them back. Saving writes the server
 * URL, the service name and an optional layer id under a fixed root element. Loading reads those
 * values, rebuilds an ArcImsDataProperties and has it create a new provider. That step contacts
 * the server, so the load needs the connection factory factory and preferences passed at
 * construction.
 */
package de.gallanix.gis.services.arcims.persistence;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerConfiguration;
import de.gallanix.gis.services.arcims.layer.ArcImsRasterLayerDataProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.persistence.AbstractXmlDataProviderPersister;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ArcImsDataProviderPersister extends AbstractXmlDataProviderPersister {

  /**
   * The saved form is ArcImsRasterLayerData holding a Server element with a Url text child, then a
   * Service element with a name attribute, then an optional Layer element with an id attribute.
   */
  private static final String ATTRIB_ID = "id";
  private static final String ATTRIB_NAME = "name";
  private static final String TAG_LAYER = "Layer";
  private static final String TAG_ROOT = "ArcImsRasterLayerData";
  private static final String TAG_SERVICE = "Service";
  private static final String TAG_SERVER = "Server";
  private static final String TAG_URL = "Url";

  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  public ArcImsDataProviderPersister(IHttpConnectionFactoryFactory connectionFactoryExtension, ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(connectionFactoryExtension);
    this.connectionFactoryFactory = connectionFactoryExtension;
    this.preferences = preferences;
  }

  @Override
  protected Element saveXml(ILayerDataProvider dataProvider) {
    // Only ArcImsRasterLayerDataProvider instances are accepted; this check fails for any other
    // provider before the cast is reached.
    Ensure.ensureArgumentInstanceOf(dataProvider, ArcImsRasterLayerDataProvider.class);
    ArcImsRasterLayerDataProvider arcImsProvider = (ArcImsRasterLayerDataProvider) dataProvider;
    return save(arcImsProvider);
  }

  protected Element save(ArcImsRasterLayerDataProvider arcImsProvider) {
    Element root = DocumentHelper.createElement(TAG_ROOT);
    ArcImsDataProperties properties = arcImsProvider.getDataProperties();
    Element server = root.addElement(TAG_SERVER);
    server.addElement(TAG_URL).setText(
        properties.getServerConfiguration().getUrlString());
    Element service = root.addElement(TAG_SERVICE);
    service.addAttribute(ATTRIB_NAME, properties.getServiceName());
    String layerId = properties.getLayerId();
    // The Layer element is written only for single-layer providers, so its absence on load means
    // the whole service.
    if (layerId != null) {
      Element layer = root.addElement(TAG_LAYER);
      layer.addAttribute(ATTRIB_ID, layerId);
    }
    return root;
  }

  @Override
  protected ILayerDataProvider load(Element root) throws DisyIOException {

    final String serverUrl = loadServerUrl(root);
    final String serviceName = loadServiceName(root);
    final String layerId = loadLayerId(root);

    // The service name is used twice: once for the server configuration and once for the data
    // properties.
    ArcImsServerConfiguration configuration = new ArcImsServerConfiguration(serverUrl, serviceName);
    ArcImsDataProperties properties = new ArcImsDataProperties(configuration, serviceName);
    // A layer id is set only when the Layer element was present, which keeps the whole-service
    // case as null.
    if (layerId != null) {
      properties.setLayerId(layerId);
    }
    try {
      return properties.createProvider(connectionFactoryFactory, preferences);
    }
    catch (IOException exception) {
      throw new DisyIOException(exception);
    }
  }

  private static String loadServerUrl(Element parent) throws XmlParseException {
    // Server with its Url text, and the Service name, are read through the required-value helpers,
    // which declare XmlParseException.
    Element serverElement = ElementUtilities.getRequiredElement(parent, TAG_SERVER);
    return ElementUtilities.getRequiredTextElementValue(serverElement, TAG_URL);
  }

  private static String loadServiceName(Element parent) throws XmlParseException {
    Element serviceElement = ElementUtilities.getRequiredElement(parent, TAG_SERVICE);
    return ElementUtilities.getRequiredStringAttributeValue(serviceElement, ATTRIB_NAME);
  }

  private static String loadLayerId(Element parent) throws XmlParseException {
    // Layer is looked up with plain element(), so a missing Layer element gives null. If the
    // element is present, its id attribute is read as a required value.
    Element layerElement = parent.element(TAG_LAYER);
    if (layerElement == null) {
      return null;
    }
    return ElementUtilities.getRequiredStringAttributeValue(layerElement, ATTRIB_ID);
  }
}
