package de.gallanix.cadenza.http;

import de.gallanix.cadenza.core.properties.IProxy;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;

/**
 * Creates HTTP clients.
 */
public final class HttpUtilities
{
  private HttpUtilities()
  {
  }

  /** A client that may be used by several threads, connecting through the proxy if one is given. */
  public static HttpClient createHttpClient(final IProxy proxy)
  {
    final HttpClient client = new HttpClient(new MultiThreadedHttpConnectionManager());
    if (proxy != null)
    {
      client.getHostConfiguration().setProxy(proxy.getHost(), proxy.getPort());
    }
    return client;
  }
}
