package gis.spatialadapter;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A result set of a {@link SpatialConnection}: its meta data tell which columns hold geometries
 * and in which format. The meta data object is the same for all rows of one result set.
 */
public interface SpatialResultSet extends ResultSet {

  @Override
  public SpatialResultSetMetaData getMetaData() throws SQLException;
}
