/*
 * Stand-in for GeoTools' org.geotools.data.oracle.OracleDataStore (not served by Maven Central): the feature types of an Oracle Spatial schema, as registered in ALL_SDO_GEOM_METADATA; geometries are read through SDO_UTIL.TO_WKBGEOMETRY.
 */
package org.geotools.data.oracle;

import com.vividsolutions.jts.geom.Geometry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.geotools.data.jdbc.JDBC1DataStore;

public class OracleDataStore extends JDBC1DataStore {

  public OracleDataStore(String url, String user, String password, String schema, String namespace) {
    super(url, user, password, schema, namespace);
  }

  @Override
  protected Map<String, Map<String, Class<?>>> readGeometryColumns(Connection connection, String schema)
      throws SQLException {
    Map<String, Map<String, Class<?>>> tables = new HashMap<String, Map<String, Class<?>>>();
    try (PreparedStatement statement = connection.prepareStatement(
        "SELECT TABLE_NAME, COLUMN_NAME FROM ALL_SDO_GEOM_METADATA WHERE OWNER = ?")) {
      statement.setString(1, schema);
      try (ResultSet rs = statement.executeQuery()) {
        while (rs.next()) {
          tables.computeIfAbsent(rs.getString(1), table -> new HashMap<String, Class<?>>())
              .put(rs.getString(2), Geometry.class);
        }
      }
    }
    return tables;
  }

  @Override
  protected String selectAsWKB(String quotedColumn) {
    return "SDO_UTIL.TO_WKBGEOMETRY(" + quotedColumn + ")";
  }
}
