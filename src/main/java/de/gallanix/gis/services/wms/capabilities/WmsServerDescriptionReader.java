/*
 * Builds a WmsServerDescription for a WMS server. It either fetches the capabilities document
 * through a WmsServerRequestHandler or takes a given document, checks its root element, and hands
 * it to the parser chosen by the document's version attribute. The first overload delegates to the
 * second and uses the configuration's URL string as the server base URL.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.VersionNotSupportedException;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.Element;

public class WmsServerDescriptionReader implements WmsCapabilitiesConstants {

  private static final Logger logger = Logging.getLogger(WmsServerDescriptionReader.class);

  private WmsServerDescriptionReader() {
    // do not instantiate
  }

  public static IWebMapServerDescription readServerDescription(
      final WmsServerRequestHandler requestHandler,
      final WmsServerConfiguration serverConfiguration) throws DisyIOException, IOException {
    final Document document = requestHandler.performGetCapabilitiesRequest();
    // A malformed URL string surfaces as MalformedURLException, which is an IOException.
    return readServerDescription(
        serverConfiguration,
        new URL(serverConfiguration.getUrlString()),
        document);
  }

  public static IWebMapServerDescription readServerDescription(
      final WmsServerConfiguration serverConfiguration,
      final URL url,
      final Document document) throws XmlParseException, VersionNotSupportedException {
    final Element rootElement = document.getRootElement();
    // Checked again because this overload can be called with any document, not only one the
    // request handler already accepted.
    if (!rootElement.getName().equals("WMT_MS_Capabilities")) { //$NON-NLS-1$
      throw new WmsCapabilitiesParseException(
          "Root element for wms capabilities expected, but was '" //$NON-NLS-1$
              + rootElement.getName()
              + "'.");//$NON-NLS-1$
    }
    final String version = rootElement.attributeValue("version"); //$NON-NLS-1$
    logger.debug("WMS Version: " + version); //$NON-NLS-1$
    // A missing version attribute yields null, which no parser accepts, so
    // VersionNotSupportedException follows.
    final IWmsParser wmsParser = WmsParserFactory.getWmsParser(version);
    final WmsServerDescription capabilities =
        wmsParser.parseCapabilities(serverConfiguration, url, rootElement);
    // Set after parsing, overwriting any version the parser stored.
    capabilities.setVersion(version);
    return capabilities;
  }
}
