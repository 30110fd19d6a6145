/*
 * Turns a capabilities root element into a WmsServerDescription for one family of WMS versions;
 * WmsParserFactory asks each implementation isVersionSupported and uses the first that accepts
 * before calling parseCapabilities.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.lib.io.XmlParseException;

import java.net.URL;

import org.dom4j.Element;

public interface IWmsParser {
  public WmsServerDescription parseCapabilities(
      final WmsServerConfiguration serverConfiguration,
      final URL serverBaseUrl,
      final Element rootElement) throws XmlParseException;

  public boolean isVersionSupported(String version);
}
