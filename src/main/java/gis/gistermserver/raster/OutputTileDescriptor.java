/*
 * Immutable holder pairing an object ID with its raster attribute metadata and a JDBC connection.
 * None of the three is checked for null, and the getters return them as stored. The holder never
 * closes the connection.
 */
package gis.gistermserver.raster;

import gis.gistermserver.abstraction.RasterAttributeMetaData;

import java.sql.Connection;

public class OutputTileDescriptor {

  private final RasterAttributeMetaData rasterProps;
  private final Object objID;
  private final Connection jdbcConn;

  public OutputTileDescriptor(Object objectID, RasterAttributeMetaData rasterAttributeMetaData, Connection conn) {
    this.objID = objectID;
    this.rasterProps = rasterAttributeMetaData;
    this.jdbcConn = conn;
  }

  public Object getObjectID() {
    return objID;
  }

  public RasterAttributeMetaData getRasterType() {
    return rasterProps;
  }

  public Connection getJDBCConnection() {
    return jdbcConn;
  }

}
