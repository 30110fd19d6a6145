/*
 * Reads layer descriptions for PostGIS geometry columns from the geometry_columns catalog, either
 * for one schema, table and column or for all registered columns. Each result row becomes a
 * PostGisLayerDescription in readLayerDescriptionFromResultSet. That method reads geometry type,
 * SRID, coordinate dimension and estimated extent, then runs two more queries on the same
 * connection for the table's constraints and columns. Methods given a Connection leave it open for
 * the caller. Only the overload taking a PostGisConnectionDescription opens and closes its own.
 * Statements and result sets opened here are closed in finally blocks, result set before
 * statement.
 */
package de.gallanix.gis.postgis.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.attribute.ConstraintUtilities;
import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.database.io.IDatabaseLayerDescriptionReader;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.attribute.PostGisAttributeDescription;
import de.gallanix.gis.postgis.attribute.PostGisAttributeType;
import de.gallanix.gis.postgis.geometry.PostGisGeometryType;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;
import de.gallanix.gis.postgis.layer.PostGisLayerDescription;
import de.gallanix.gis.postgis.util.PostGisUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.postgis.PGbox2d;

public class PostGisLayerDescriptionReader
    implements
    IDatabaseLayerDescriptionReader<IPostGisConnectionDescription, IPostGisLayerConnectionDescription, IPostGisLayerDescription> {

  /**
   * Opens a connection of its own and always closes it. Any failure prints the stack trace and
   * is thrown on as a DatabaseReaderException.
   */
  public IPostGisLayerDescription[] readLayerDescriptions(PostGisConnectionDescription connectionDescription)
      throws DatabaseReaderException {
    Connection connection = null;
    try {
      connection = DatabaseUtilities.createConnection(connectionDescription);
      return readLayerDescriptions(connection, connectionDescription);
    } catch (final Exception e) {
      e.printStackTrace();
      throw new DatabaseReaderException(e);
    } finally {
      // Runs even when createConnection threw, in which case connection is still null.
      DbUtilities.close(connection);
    }
  }

  private static final Logger logger = Logging.getLogger(PostGisLayerDescriptionReader.class);
  /**
   * Three placeholders: schema, table, geometry column. Columns 1 to 7 are read by position, so
   * their order must stay: schema, table, geometry column, type name, srid, dimension, extent. The
   * left outer join keeps geometry columns whose srid has no spatial_ref_sys row, leaving srid
   * NULL.
   */
  final static String layerStatement = "      select g.f_table_schema,       g.f_table_name,       g.f_geometry_column as geometry,       g.type as geometryType,       s.srid as srid,       g.coord_dimension as dimension,       estimated_extent(g.f_table_schema, g.f_table_name, g.f_geometry_column)  from pg_namespace n,       pg_class c,       public.geometry_columns g left outer join public.spatial_ref_sys s    on g.srid = s.srid where g.f_table_schema = ?   and g.f_table_name = ?   and g.f_geometry_column = ?   and g.f_table_schema = n.nspname   and g.f_table_name = c.relname   and n.oid = c.relnamespace";
  /**
   * Same select list without the three parameter filters, so it binds nothing. It returns every
   * registered geometry column whose table is found through pg_namespace and pg_class.
   */
  final static String layersStatement = "      select g.f_table_schema,       g.f_table_name,       g.f_geometry_column as geometry,       g.type as geometryType,       s.srid as srid,       g.coord_dimension as dimension,       estimated_extent(g.f_table_schema, g.f_table_name, g.f_geometry_column)  from pg_namespace n,       pg_class c,       public.geometry_columns g left outer join public.spatial_ref_sys s    on g.srid = s.srid where g.f_table_schema = n.nspname   and g.f_table_name = c.relname   and n.oid = c.relnamespace";
  /**
   * Two placeholders, schema and table. a.attnum = ANY (c.conkey) yields one row for each column
   * in each constraint, with column name, constraint name and constraint type code.
   */
  final static String constrainStatement = "      select a.attname,       c.conname,       c.contype  from pg_namespace s,       pg_class t,       pg_attribute a,       pg_constraint c where s.nspname = ?   and s.oid = t.relnamespace   and t.relname = ?   and t.oid = a.attrelid   and t.oid = c.conrelid   and a.attnum = ANY (c.conkey)";
  /**
   * Two placeholders, schema and table. column_size falls back from character length to numeric
   * precision to datetime precision to -1, and column_scale to -1, so neither is NULL. Rows come
   * in column position order, which fixes attribute order.
   */
  final static String attributesStatement = "       select c.column_name,        y.typname,        COALESCE(c.character_maximum_length, numeric_precision, datetime_precision, -1) as column_size,        COALESCE(c.numeric_scale, -1) as column_scale,        c.is_nullable   from pg_namespace s,        pg_class t,        pg_attribute a,        pg_type y,        information_schema.columns c  where s.nspname = ?    and s.oid = t.relnamespace    and t.relname = ?    and t.oid = a.attrelid    and a.atttypid = y.oid    and c.table_schema = s.nspname    and c.table_name = t.relname    and c.column_name = a.attname order by a.attnum";

  private String getLayerDescriptionStatement(int major, int minor, boolean loadAllTables) {
    // true picks the unfiltered statement with no parameters; false picks the one needing three
    // bound parameters.
    return loadAllTables ? layersStatement : layerStatement;
  }

  @Override
  public PostGisLayerDescription readLayerDescription(Connection connection, IPostGisLayerConnectionDescription connectionDescription)
      throws SQLException {
    PreparedStatement layerStatement = null;
    ResultSet layerResultSet = null;

    try {
      String statementString = getLayerDescriptionStatement(DbUtilities.getMajorVersion(connection), DbUtilities.getMinorVersion(connection),
          false);
      logger.debug("execute SQL Statment: " + statementString);
      logger.debug("execute SQL Statment: Schema: "
          + DbUtilities.getSchemaName(connection, connectionDescription.getSchemaName()) + " Table: " + connectionDescription.getTableName()
          + " Geometry Column: " + connectionDescription.getGeometryColumnName());
      layerStatement = connection.prepareStatement(statementString);
      // Parameter positions must match the placeholder order in layerStatement. The schema is
      // bound as given and compared exactly.
      layerStatement.setString(1, DbUtilities.getSchemaName(connection, connectionDescription.getSchemaName()));
      layerStatement.setString(2, connectionDescription.getTableName());
      layerStatement.setString(3, connectionDescription.getGeometryColumnName());

      // execute returns false when the first result is an update count instead of a result set;
      // this case also yields null.
      if (!layerStatement.execute()) {
        return null;
      }

      layerResultSet = layerStatement.getResultSet();
      // No matching catalog row yields null rather than an exception; if several rows match, only
      // the first is used.
      if (!layerResultSet.next()) {
        return null;
      }
      // The inner PostGIS connection description is passed on, so the built layer refers to the
      // same database settings.
      return readLayerDescriptionFromResultSet(connection, connectionDescription.getConnectionDescription(), layerResultSet);

    } finally {
      DbUtilities.close(layerResultSet);
      DbUtilities.close(layerStatement);
    }
  }

  @Override
  public PostGisLayerDescription[] readLayerDescriptions(Connection connection, IPostGisConnectionDescription connectionDescription)
      throws SQLException {
    PreparedStatement layerStatement = null;
    ResultSet layerResultSet = null;
    try {
      String statementString = getLayerDescriptionStatement(DbUtilities.getMajorVersion(connection), DbUtilities.getMinorVersion(connection),
          true);
      logger.debug("execute SQL Statment: " + statementString);
      layerStatement = connection.prepareStatement(statementString);
      final List<PostGisLayerDescription> layerDescriptions = new ArrayList<PostGisLayerDescription>();
      if (layerStatement.execute()) {
        layerResultSet = layerStatement.getResultSet();
        // Any exception while building one layer is logged as a warning and that row skipped, so
        // one failing table does not stop the rest. This includes a SQLException from its
        // constraint or attribute query.
        while (layerResultSet.next()) {
          try {
            PostGisLayerDescription layerDescription = readLayerDescriptionFromResultSet(connection, connectionDescription, layerResultSet);
            layerDescriptions.add(layerDescription);
          } catch (Exception exception) {
            logger.warn(exception);
          }
        }
      }
      // No geometry columns, or a non-result-set first result, gives an empty array.
      return layerDescriptions.toArray(new PostGisLayerDescription[layerDescriptions.size()]);
    } catch (final SQLException exception) {
      throw exception;
    } finally {
      DbUtilities.close(layerResultSet);
      DbUtilities.close(layerStatement);
    }
  }

  private PostGisLayerDescription readLayerDescriptionFromResultSet(Connection connection,
                                                                    IPostGisConnectionDescription connectionDescription, ResultSet layerResultSet)
      throws SQLException {
    String schemaName = layerResultSet.getString(1);
    String tableName = layerResultSet.getString(2);
    String geometryColumnName = layerResultSet.getString(3);
    // Names such as "POLYGONM" resolve to the plain constant; unknown or NULL names become
    // UNKNOWN.
    PostGisGeometryType geometryTypeFromDb = PostGisGeometryType.getByName(layerResultSet.getString(4));
    GeometryType geomType = PostGisUtilities.getGeometryTypeByPostGisGeometryType(geometryTypeFromDb);
    // NULL srid from the outer join becomes -1.
    int srid = getSrid(layerResultSet, 5);
    int dimension = layerResultSet.getInt(6);
    // A value of another class throws ClassCastException: readLayerDescriptions catches it per
    // row, readLayerDescription lets it propagate.
    PGbox2d estimated_extent = (PGbox2d) layerResultSet.getObject(7);
    Envelope worldBox;
    if (estimated_extent == null) {
      logger.warn("PostGIS estimated_extent function did not return a result.\nPerhaps 'ANALYZE " + schemaName + "." + tableName
          + ";' needs to be run or the table is empty?");
      // The no-argument JTS Envelope is the null envelope, so an empty or unanalysed table still
      // yields a layer.
      worldBox = new Envelope();
    } else {
      // JTS takes x1, x2, y1, y2, so the corners are split into x and y ranges. Lower-left (10,
      // 20) and upper-right (30, 40) give x 10..30 and y 20..40.
      worldBox = new Envelope(estimated_extent.getLLB().x, estimated_extent.getURT().x, estimated_extent.getLLB().y, estimated_extent.getURT().y);
    }

    // A separate Envelope with the same bounds is passed as the translated box.
    Envelope translatedWorldBox = new Envelope(worldBox);
    // Constraints are read first because the attribute step uses them to flag primary key columns.
    Map<String, Constraint> constraints = getConstraints(connection, schemaName, tableName);

    IPostGisAttributeDescription[] attributeDescriptions = getAttributeDescriptions(connection, schemaName, tableName, constraints);
    return new PostGisLayerDescription(
        new PostGisLayerConnectionDescription(connectionDescription, schemaName, tableName, geometryColumnName), geomType, geometryTypeFromDb,
        dimension, srid, worldBox, translatedWorldBox, connection.getMetaData().getUserName().equals(schemaName), attributeDescriptions, constraints);
  }

  private int getSrid(ResultSet layerResult, int column) throws SQLException {
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after it to tell NULL from a
    // real 0.
    int srid = layerResult.getInt(column);
    if (layerResult.wasNull()) {
      srid = -1;
    }
    return srid;
  }

  private IPostGisAttributeDescription[] getAttributeDescriptions(Connection connection, String schemaName, String tableName,
                                                                  Map<String, Constraint> constraints) throws SQLException {
    PreparedStatement attributeStatement = null;
    ResultSet attributeResult = null;
    try {

      final List<IPostGisAttributeDescription> attributeDescriptions = new ArrayList<IPostGisAttributeDescription>();
      logger.debug("execute SQL Statment: " + attributesStatement);
      logger.debug("execute SQL Statment: Schema: " + schemaName + " Table: " + tableName);
      attributeStatement = connection.prepareStatement(attributesStatement);
      attributeStatement.setString(1, schemaName);
      attributeStatement.setString(2, tableName);
      if (attributeStatement.execute()) {
        attributeResult = attributeStatement.getResultSet();
        while (attributeResult.next()) {
          // Restarts at 0 for each row, so the pre-increments read columns 1 to 5 in select-list
          // order.
          int columnNum = 0;
          final String columnName = attributeResult.getString(++columnNum);
          final PostGisAttributeType columnType = PostGisAttributeType.getTypeByName(attributeResult.getString(++columnNum));
          // -1 here and for scale means the COALESCE found no value.
          final int length = attributeResult.getInt(++columnNum);
          final int scale = attributeResult.getInt(++columnNum);
          // information_schema reports is_nullable as 'YES' or 'NO'
          final boolean isNullable = "YES".equalsIgnoreCase(attributeResult.getString(++columnNum));
          boolean isPrimaryKey = ConstraintUtilities.isPrimaryKey(constraints, columnName);
          attributeDescriptions.add(new PostGisAttributeDescription(schemaName, tableName, columnName, columnType, length, scale, isPrimaryKey,
              isNullable));
        }
      }
      return attributeDescriptions.toArray(new IPostGisAttributeDescription[attributeDescriptions.size()]);
    } finally {
      DbUtilities.close(attributeResult);
      DbUtilities.close(attributeStatement);
    }
  }

  private Map<String, Constraint> getConstraints(Connection con, String schemaName, String tableName) throws SQLException {

    return ConstraintUtilities.readConstraintTypes(con, constrainStatement, schemaName, tableName);
  }
}
