package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.cadenza.core.properties.IProxy;

/**
 * Interface to provide the proxy to be used for each connection
 * 
 */
public interface IProxyProvider {

  /**
   * @return Proxy to be used
   */
  public IProxy getProxy();
}
