/*
 * Static helpers for PostGIS tables. One pair of methods builds a SELECT with an optional
 * bounding-box filter and binds the values for its placeholders. Other methods query the system
 * catalogs to find whether a column is indexed and how many geometry columns a table has, and drop
 * a geometry column or a whole table depending on that count. Three visitor-based methods map
 * geometry types between the PostGIS and core enums. createSelectStatementString and
 * setEnvelopeParameters must be called with the same envelope, null or not, because the second
 * fills exactly the placeholders the first wrote. Each catalog query closes its statement in a
 * finally block.
 */
package de.gallanix.gis.postgis.util;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.ISimpleGeometryTypeVisitor;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.geometry.IPostGisGeometryTypeVisitor;
import de.gallanix.gis.postgis.geometry.PostGisGeometryType;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PostGisUtilities {

  /**
   * Select of the given columns from a layer table. With an envelope, only rows whose geometry box
   * overlaps it are selected; its corners and the SRID are left as parameters for
   * setEnvelopeParameters.
   */
  public static String createSelectStatementString(String schemaName, String tableName,
      String geometryColumnName, int srid, IPostGisAttributeDescription[] attributeDescriptions,
      Envelope envelope) {
    // Example: columns id and name, schema s, table t, geometry column geom and an envelope give
    // SELECT "id", "name" FROM "s"."t" WHERE "geom" && ST_MakeEnvelope(?, ?, ?, ?, ?). srid is not
    // written into the text; it is bound as the fifth parameter later. With an empty description
    // array, no column is written between SELECT and FROM.
    final StringBuilder statement = new StringBuilder("SELECT ");
    for (int i = 0; i < attributeDescriptions.length; i++) {
      // Only the first column gets no leading comma.
      statement.append(i == 0 ? "" : ", ").append(quoteIdentifier(attributeDescriptions[i].getColumnName()));
    }
    // Schema and table are quoted separately, so a dot inside a name stays part of that name
    // instead of splitting it.
    statement.append(" FROM ").append(quoteIdentifier(schemaName)).append('.').append(quoteIdentifier(tableName));
    if (envelope != null) {
      // && is the PostGIS bounding-box overlap operator, and ST_MakeEnvelope takes xmin, ymin,
      // xmax, ymax and srid in that order.
      statement.append(" WHERE ").append(quoteIdentifier(geometryColumnName))
          .append(" && ST_MakeEnvelope(?, ?, ?, ?, ?)");
    }
    return statement.toString();
  }

  /**
   * Sets the parameters left by createSelectStatementString for the envelope; nothing without one.
   */
  public static void setEnvelopeParameters(PreparedStatement statement, int srid, Envelope envelope)
      throws SQLException {
    // Without an envelope the statement has no placeholders, so there is nothing to bind.
    if (envelope == null) {
      return;
    }
    // Indexes 1 to 5 assume these are the only placeholders in the statement, in ST_MakeEnvelope's
    // argument order.
    statement.setDouble(1, envelope.getMinX());
    statement.setDouble(2, envelope.getMinY());
    statement.setDouble(3, envelope.getMaxX());
    statement.setDouble(4, envelope.getMaxY());
    statement.setInt(5, srid);
  }

  private static String quoteIdentifier(String identifier) {
    // Wraps the name in double quotes and doubles any embedded quote, so my"tab becomes "my""tab".
    // A null identifier throws a NullPointerException.
    return '"' + identifier.replace("\"", "\"\"") + '"';
  }

  /**
   * Used for FINE logging of every catalog query and for WARNING logging of a failed index query.
   */
  private static Logger logger = Logger.getLogger(PostGisUtilities.class.getName());

  /**
   * This method check if the column is indexed or not.
   * @param connection
   *          The connection
   * @param schemaName
   *          The table schema
   * @param tableName
   *          The table name
   * @param columnName
   *          The column name
   * @return
   *         TRUE if the column is indexed or FALSE if not
   * @throws SQLException
   */
  public static boolean isIndexed(Connection connection, String schemaName, String tableName, String columnName)
      throws SQLException {
    ResultSet rs = null;
    PreparedStatement pst = null;
    try {
      // Counts index rows on the table whose key columns include the column. ANY (indkey) matches
      // any position, so a column that is only part of a multi-column index also counts as
      // indexed.
      String statement = "select count(*) " + "     from pg_index ki, "
          + "          pg_namespace s, "
          + "          pg_class t, "
          + "          pg_attribute a "
          + "    where ki.indrelid = t.oid "
          + "      and s.nspname = ? "
          + "      and s.oid = t.relnamespace "
          + "      and t.relname = ? "
          + "      and t.oid = a.attrelid "
          + "      and a.attname = ? "
          + "      and a.attnum = ANY (ki.indkey)";
      logger.log(Level.FINE, "Query: Schema " + schemaName + " table " + tableName + " column " + columnName);
      logger.log(Level.FINE, "Query: " + statement);
      pst = connection.prepareStatement(statement);
      // Bound in placeholder order: namespace name, table name, attribute name. The names are
      // compared exactly, so case must match the catalog.
      pst.setString(1, schemaName);
      pst.setString(2, tableName);
      pst.setString(3, columnName);
      try {
        // A statement that produces no result set is treated as not indexed.
        if (!pst.execute()) {
          return false;
        }
      }
      catch (Exception se) {
        // Logs the failing statement and rethrows the same exception. Java's precise rethrow keeps
        // the method within its declared SQLException.
        logger.log(Level.WARNING, "Query faild: " + statement, se);
        throw se;
      }
      rs = pst.getResultSet();
      try {
        if (!rs.next()) {
          return false;
        }
        // Any nonzero count means true, for example two indexes on the column give 2 and return
        // true.
        return (rs.getInt(1) != 0) ? true : false;
      }
      finally {
        // The result set is closed before the outer finally closes the statement.
        DbUtilities.close(rs);
      }
    }
    finally {
      DbUtilities.close(pst);
    }
  }

  /**
   * This method convert the PostGIS geometry type into a simple type
   * @param postGisGeometryType
   *          The given {@link PostGisGeometryType}
   * @return
   *         An instance of {@link GeometryType}.
   *         {@link GeometryType#NONE} if the PostGisGeometryType is UNKOWN. 
   */
  public static GeometryType getGeometryTypeByPostGisGeometryType(PostGisGeometryType postGisGeometryType) {
    // Collapses each PostGIS type into a coarse category. Measured (M) variants map the same as
    // plain ones, and multi types fall into their base shape, for example MultiPolygonM gives
    // POLYGON. Linear rings count as LINE, collections as COMPLEX and unknown as NONE.
    IPostGisGeometryTypeVisitor<GeometryType, RuntimeException> visitor = new IPostGisGeometryTypeVisitor<GeometryType, RuntimeException>() {

      private GeometryType result;

      @Override
      public GeometryType getResult() {
        return result;
      }

      @Override
      public void visitGeometryCollection() {
        this.result = GeometryType.COMPLEX;
      }

      @Override
      public void visitGeometryCollectionM() {
        this.result = GeometryType.COMPLEX;
      }

      @Override
      public void visitLineString() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitLineStringM() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitLinearRing() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitLinearRingM() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitMultiLineString() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitMultiLineStringM() {
        this.result = GeometryType.LINE;
      }

      @Override
      public void visitMultiPoint() {
        this.result = GeometryType.POINT;
      }

      @Override
      public void visitMultiPointM() {
        this.result = GeometryType.POINT;
      }

      @Override
      public void visitMultiPolygon() {
        this.result = GeometryType.POLYGON;
      }

      @Override
      public void visitMultiPolygonM() {
        this.result = GeometryType.POLYGON;
      }

      @Override
      public void visitPoint() {
        this.result = GeometryType.POINT;
      }

      @Override
      public void visitPointM() {
        this.result = GeometryType.POINT;
      }

      @Override
      public void visitPolygon() {
        this.result = GeometryType.POLYGON;
      }

      @Override
      public void visitPolygonM() {
        this.result = GeometryType.POLYGON;
      }

      @Override
      public void visitUnkown() {
        this.result = GeometryType.NONE;
      }
    };

    // The result stays null unless accept calls one of the visit methods.
    postGisGeometryType.accept(visitor);
    return visitor.getResult();
  }

  /**
   * This method convert the PostGIS geometry type into a {@link SimpleGeometryType}
   * @param postGisGeometryType
   *          The given {@link PostGisGeometryType}
   * @return
   *         An instance of {@link SimpleGeometryType}.
   *         {@link SimpleGeometryType#UNKNOWN} if the PostGisGeometryType is UNKOWN. 
   */
  public static SimpleGeometryType getBasicGeometryTypeByPostGisGeometryType(PostGisGeometryType postGisGeometryType) {
    // Keeps the single and multi kinds apart but drops the M flag, for example MultiLineStringM
    // gives MULTILINESTRING and LinearRingM gives LINEARRING.
    IPostGisGeometryTypeVisitor<SimpleGeometryType, RuntimeException> visitor = new IPostGisGeometryTypeVisitor<SimpleGeometryType, RuntimeException>() {
      private SimpleGeometryType result;

      @Override
      public SimpleGeometryType getResult() {
        return result;
      }

      @Override
      public void visitGeometryCollection() {
        this.result = SimpleGeometryType.COLLECTION;
      }

      @Override
      public void visitGeometryCollectionM() {
        this.result = SimpleGeometryType.COLLECTION;
      }

      @Override
      public void visitLineString() {
        this.result = SimpleGeometryType.LINESTRING;
      }

      @Override
      public void visitLineStringM() {
        this.result = SimpleGeometryType.LINESTRING;
      }

      @Override
      public void visitLinearRing() {
        this.result = SimpleGeometryType.LINEARRING;
      }

      @Override
      public void visitLinearRingM() {
        this.result = SimpleGeometryType.LINEARRING;
      }

      @Override
      public void visitMultiLineString() {
        this.result = SimpleGeometryType.MULTILINESTRING;
      }

      @Override
      public void visitMultiLineStringM() {
        this.result = SimpleGeometryType.MULTILINESTRING;
      }

      @Override
      public void visitMultiPoint() {
        this.result = SimpleGeometryType.MULTIPOINT;
      }

      @Override
      public void visitMultiPointM() {
        this.result = SimpleGeometryType.MULTIPOINT;
      }

      @Override
      public void visitMultiPolygon() {
        this.result = SimpleGeometryType.MULTIPOLYGON;
      }

      @Override
      public void visitMultiPolygonM() {
        this.result = SimpleGeometryType.MULTIPOLYGON;
      }

      @Override
      public void visitPoint() {
        this.result = SimpleGeometryType.POINT;
      }

      @Override
      public void visitPointM() {
        this.result = SimpleGeometryType.POINT;
      }

      @Override
      public void visitPolygon() {
        this.result = SimpleGeometryType.POLYGON;
      }

      @Override
      public void visitPolygonM() {
        this.result = SimpleGeometryType.POLYGON;
      }

      @Override
      public void visitUnkown() {
        this.result = SimpleGeometryType.UNKNOWN;
      }
    };

    postGisGeometryType.accept(visitor);
    return visitor.getResult();
  }

  /**
   * This method convert the {@link SimpleGeometryType} type into a PostGIS geometry type
   * @param geometryType
   *          The given {@link SimpleGeometryType}.
   * @param dimension
   *          The feature dimension.
   * @param isMeasured
   *          If the given feature is measured
   * @return
   *         The name of the PostGIS geometry type, with suffix "M" for measured two-dimensional features.
   */
  public static String getPostGisGeometryTypeByGeometryType(final SimpleGeometryType geometryType, final int dimension, final boolean isMeasured) {
    // Builds the PostGIS type name from the enum constant's name. The M suffix is added only when
    // the type is measured and the dimension is exactly 2. For example, POINT with dimension 2 and
    // measured gives POINTM, while dimension 3 and measured gives POINT.
    ISimpleGeometryTypeVisitor<String, RuntimeException> visitor = new ISimpleGeometryTypeVisitor<String, RuntimeException>() {
      private String result;

      @Override
      public String getResult() {
        return result;
      }

      @Override
      public void visitCollection() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.GEOMETRYCOLLECTION.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.GEOMETRYCOLLECTION.name();
        }
      }

      @Override
      public void visitLinearRing() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.LINEARRING.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.LINEARRING.name();
        }
      }

      @Override
      public void visitLineString() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.LINESTRING.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.LINESTRING.name();
        }
      }

      @Override
      public void visitMultiLineString() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.MULTILINESTRING.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.MULTILINESTRING.name();
        }
      }

      @Override
      public void visitMultiPoint() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.MULTIPOINT.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.MULTIPOINT.name();
        }
      }

      @Override
      public void visitMultiPolygon() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.MULTIPOLYGON.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.MULTIPOLYGON.name();
        }
      }

      @Override
      public void visitPoint() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.POINT.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.POINT.name();
        }

      }

      @Override
      public void visitPolygon() throws RuntimeException {
        if (isMeasured && dimension == 2) {
          this.result = PostGisGeometryType.POLYGON.name() + "M";
        }
        else {
          this.result = PostGisGeometryType.POLYGON.name();
        }
      }

      @Override
      public void visitUnknown() throws RuntimeException {
        // Unknown never gets the M suffix, whatever the dimension or measured flag.
        this.result = PostGisGeometryType.UNKNOWN.name();
      }
    };
    geometryType.accept(visitor);
    return visitor.getResult();
  }

  /**
   * This method remove layer form PostGIS table.
   * @param connection
   *          The connection object
   * @param schemaName
   *          The table schema.
   * @param tableName
   *          The table name
   * @param geometryColumnName
   *          The column name.
   * @throws SQLException
   */
  public static void removeLayerTable(Connection connection, String schemaName, String tableName, String geometryColumnName)
      throws SQLException {
    PreparedStatement pst = null;
    try {
      // The number of registered geometry columns decides whether only the column or the whole
      // table is dropped.
      int numberOfLayer = getNumberOfLayer(connection, schemaName, tableName);
      if (numberOfLayer == 0) {
        // A table with no entry in geometry_columns is left alone, and no statement is run.
        return;
      }
      else if (numberOfLayer > 1) {
        // With several geometry columns, only the named one is dropped, so the table and its other
        // layers remain.
        String statement = "SELECT DropGeometryColumn(?,?,?)";
        logger.log(Level.FINE, "Query: Schema " + schemaName + " table " + tableName + " column " + geometryColumnName);
        logger.log(Level.FINE, "Query: " + statement);
        pst = connection.prepareStatement(statement);
        pst.setString(1, schemaName);
        pst.setString(2, tableName);
        pst.setString(3, geometryColumnName);
        pst.execute();
      }
      else {
        // With exactly one geometry column the whole table is dropped; geometryColumnName is not
        // used on this path.
        String statement = "SELECT DropGeometryTable(?, ?)";
        logger.log(Level.FINE, "Query: Schema " + schemaName + " table " + tableName);
        logger.log(Level.FINE, "Query: " + statement);
        pst = connection.prepareStatement(statement);
        pst.setString(1, schemaName);
        pst.setString(2, tableName);
        pst.execute();
      }
    }
    finally {
      // Closes whichever statement was prepared; on the zero-count path pst is still null.
      DbUtilities.close(pst);
    }
  }

  /**
   * This method returns the number of layer which are in the PostGIS table.
   * @param connection
   *          The connection object.
   * @param schemaName
   *          The table schema.
   * @param tableName
   *          The table name
   * @return
   *          The number of layers.
   * @throws SQLException
   */
  public static int getNumberOfLayer(Connection connection, String schemaName, String tableName)
      throws SQLException {

    PreparedStatement pst = null;
    try {
      // Counts the geometry columns registered for the table in geometry_columns; each one is
      // treated as a layer.
      String statement = "SELECT count(*) from geometry_columns where f_table_schema = ? and f_table_name = ?";
      logger.log(Level.FINE, "Query: Schema " + schemaName + " table " + tableName);
      logger.log(Level.FINE, "Query: " + statement);
      pst = connection.prepareStatement(statement);
      pst.setString(1, schemaName);
      pst.setString(2, tableName);
      // No result set or no row both give zero, which removeLayerTable reads as nothing to remove.
      if (!pst.execute()) {
        return 0;
      }
      ResultSet set = pst.getResultSet();
      if (!set.next()) {
        return 0;
      }
      // The single count(*) value from the first column.
      return set.getInt(1);
    }
    finally {
      DbUtilities.close(pst);
    }
  }
}
