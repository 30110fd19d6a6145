/*
 * Creates a GIS adapter by adapter and connection name, possibly throwing SQLException.
 */
package gis.gistermserver.management;

import gis.spatialadapter.GISAdapter;

import java.sql.SQLException;

public interface IGISAdapterFactory {
  public GISAdapter create(String gisAdapterName, String connectionName) throws SQLException;
}
