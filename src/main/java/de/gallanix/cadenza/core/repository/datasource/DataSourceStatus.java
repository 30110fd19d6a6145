package de.gallanix.cadenza.core.repository.datasource;

/**
 * Whether a data source was found reachable.
 */
public enum DataSourceStatus
{
  UNCHECKED,
  AVAILABLE,
  UNAVAILABLE;
}
