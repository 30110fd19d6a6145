/*
 * Stand-in for GeoTools' org.geotools.data.postgis.PostgisDataStore (not served by Maven Central): the feature types of a PostGIS schema, as registered in its geometry_columns table.
 */
package org.geotools.data.postgis;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.geotools.data.jdbc.JDBC1DataStore;

public class PostgisDataStore extends JDBC1DataStore {

  private static final Map<String, Class<?>> GEOMETRY_CLASSES = new HashMap<String, Class<?>>();
  static {
    for (Class<?> geometryClass : new Class<?>[] { Point.class, LineString.class, Polygon.class, MultiPoint.class,
        MultiLineString.class, MultiPolygon.class, GeometryCollection.class }) {
      GEOMETRY_CLASSES.put(geometryClass.getSimpleName().toUpperCase(), geometryClass);
    }
  }

  public PostgisDataStore(String url, String user, String password, String schema, String namespace) {
    super(url, user, password, schema, namespace);
  }

  @Override
  protected Map<String, Map<String, Class<?>>> readGeometryColumns(Connection connection, String schema)
      throws SQLException {
    Map<String, Map<String, Class<?>>> tables = new HashMap<String, Map<String, Class<?>>>();
    try (PreparedStatement statement = connection.prepareStatement(
        "SELECT f_table_name, f_geometry_column, type FROM geometry_columns WHERE f_table_schema = ?")) {
      statement.setString(1, schema);
      try (ResultSet rs = statement.executeQuery()) {
        while (rs.next()) {
          Class<?> geometryClass = GEOMETRY_CLASSES.get(String.valueOf(rs.getString(3)).toUpperCase());
          tables.computeIfAbsent(rs.getString(1), table -> new HashMap<String, Class<?>>())
              .put(rs.getString(2), geometryClass == null ? Geometry.class : geometryClass);
        }
      }
    }
    return tables;
  }

  @Override
  protected String selectAsWKB(String quotedColumn) {
    return "ST_AsBinary(" + quotedColumn + ")";
  }
}
