package de.gallanix.cadenza.core.result;

import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;

/**
 * Where a table result comes from.
 */
public interface ITableMetaData
{
  String getName();

  /** The service that produced the result. */
  String getService();

  /** The data source the result was read from, or null. */
  IDataSourceDescription getDataSource();

  /** A property of the result, or null. */
  String getProperty(String property);
}
