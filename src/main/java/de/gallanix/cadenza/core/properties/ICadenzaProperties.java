package de.gallanix.cadenza.core.properties;

/**
 * The settings of the platform configuration file.
 */
public interface ICadenzaProperties
{
  IViewProperties getViewProperties();

  /** The proxy for HTTP connections, or null for direct connections. */
  IProxy getHttpProxy();

  boolean isUserRegistryEnabled();

  IRepositoryProperties getRepositoryProperties();

  /** The value of a named platform property, or null. */
  String getProperty(String name);
}
