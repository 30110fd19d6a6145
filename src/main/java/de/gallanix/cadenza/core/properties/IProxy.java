package de.gallanix.cadenza.core.properties;

/**
 * An HTTP proxy.
 */
public interface IProxy
{
  String getHost();

  int getPort();
}
