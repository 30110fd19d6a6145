/*
 * Builds server configurations through a template method: a subclass creates the configuration
 * from the URL and name, and then the proxy is attached.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.cadenza.core.properties.IProxy;

public abstract class AbstractWebMapService implements IWebMapService {
  
  protected abstract AbstractWebMapServerConfiguration createServerConfiguration(String url, String name);
  
  public final IWebMapServerConfiguration getServerConfiguration(String url, String name, IProxy proxy) {
    AbstractWebMapServerConfiguration serverConfiguration = createServerConfiguration(url, name);
    // The use flag comes only from whether a proxy was given, so passing null turns proxy use off.
    serverConfiguration.setUseProxy(proxy != null);
    serverConfiguration.setProxy(proxy);
    return serverConfiguration;
  }
}
