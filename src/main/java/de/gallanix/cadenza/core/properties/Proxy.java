/*
 * Holds a proxy host and port as an immutable value, equal to any other Proxy with the same host
 * and port.
 */
package de.gallanix.cadenza.core.properties;

import net.gallanix.commons.core.util.Ensure;

/**
 * An HTTP proxy given by host and port.
 */
public class Proxy implements IProxy
{
  private final String host;
  private final int port;

  public Proxy(final String host, final int port)
  {
    Ensure.ensureArgumentNotNull(host);
    this.host = host;
    this.port = port;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof Proxy && ((Proxy) object).host.equals(host) && ((Proxy) object).port == port;
  }

  @Override
  public int hashCode()
  {
    // Combines the host hash with the port, so ports 80 and 8080 of one host hash differently.
    return host.hashCode() * 31 + port;
  }

  @Override
  public String toString()
  {
    // Printed as host:port, for example proxy:8080.
    return host + ":" + port; //$NON-NLS-1$
  }
}
