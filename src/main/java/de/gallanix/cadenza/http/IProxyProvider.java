package de.gallanix.cadenza.http;

import de.gallanix.cadenza.core.properties.IProxy;

/**
 * Gives the proxy for HTTP connections.
 */
public interface IProxyProvider
{
  /** The proxy, or null for a direct connection. */
  IProxy getProxy();
}
