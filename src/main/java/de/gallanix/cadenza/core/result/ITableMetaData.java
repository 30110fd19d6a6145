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

  /** The coordinate attributes of the table, or null. */
  GeoReference getGeoReference();

  void setGeoReference(GeoReference geoReference);

  /** A property of the result, or null. */
  String getProperty(String property);
}
