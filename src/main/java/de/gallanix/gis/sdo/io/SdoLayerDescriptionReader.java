/*
 * Reads Oracle Spatial layer metadata over JDBC and turns it into SdoLayerDescription objects.
 * Both public entry points pick a query that fits the database version, run it, and pass each row
 * to readLayerDescriptionFromResultSet. That method resolves geometry types, SRID, dimension,
 * extents, constraints and column attributes, running further queries on the same connection. The
 * caller owns the connection; this class only opens and closes its own statements and result sets.
 */
package de.gallanix.gis.sdo.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.attribute.ConstraintUtilities;
import de.gallanix.gis.database.io.IDatabaseLayerDescriptionReader;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.layer.SdoLayerDescription;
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

import oracle.spatial.geometry.JGeometry;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class SdoLayerDescriptionReader
    implements
      IDatabaseLayerDescriptionReader<ISdoConnectionDescription, ISdoLayerConnectionDescription, ISdoLayerDescription> {

  private static final Logger logger = Logging.getLogger(SdoLayerDescriptionReader.class);

  /**
   * Single-layer query bound by owner, table and geometry column. Through the joins a layer is
   * found only if its column carries an MDSYS.SPATIAL_INDEX, and replace strips the double quotes
   * from the index column name so it can match the metadata name. The select order (owner, table,
   * column, gtype, srid, diminfo, root MBR) is read by position in
   * readLayerDescriptionFromResultSet.
   */
  static final String layerStatement =
      "    SELECT t1.owner,           t1.table_name,           t1.column_name,           t3.sdo_layer_gtype,           t1.srid,           t1.diminfo,           t3.sdo_root_mbr      FROM all_sdo_geom_metadata t1,           all_indexes t2,           all_sdo_index_metadata t3     WHERE t1.owner = ?       AND t1.table_name = ?       AND t1.column_name = ?       AND t1.column_name = replace(t3.sdo_column_name, '\"')       AND t1.owner = t2.table_owner       AND t1.table_name = t2.table_name       AND t2.ityp_owner = 'MDSYS'       AND t2.ityp_name = 'SPATIAL_INDEX'       AND t2.owner = t3.sdo_index_owner       AND t2.index_name = t3.sdo_index_name";

  /**
   * Same as layerStatement but yields NULL in place of sdo_root_mbr, keeping seven columns so the
   * positional reads still line up.
   */
  static final String layerStatement101 =
      "    SELECT t1.owner,           t1.table_name,           t1.column_name,           t3.sdo_layer_gtype,           t1.srid,           t1.diminfo,           null as sdo_root_mbr      FROM all_sdo_geom_metadata t1,           all_indexes t2,           all_sdo_index_metadata t3     WHERE t1.owner = ?       AND t1.table_name = ?       AND t1.column_name = ?       AND t1.column_name = replace(t3.sdo_column_name, '\"')       AND t1.owner = t2.table_owner       AND t1.table_name = t2.table_name       AND t2.ityp_owner = 'MDSYS'       AND t2.ityp_name = 'SPATIAL_INDEX'       AND t2.owner = t3.sdo_index_owner       AND t2.index_name = t3.sdo_index_name";

  /**
   * List query with no bind parameters, returning every indexed layer visible through the ALL_
   * views.
   */
  static final String layersStatement =
      "    SELECT t1.owner,           t1.table_name,           t1.column_name,           t3.sdo_layer_gtype,           t1.srid,           t1.diminfo,           t3.sdo_root_mbr      FROM all_sdo_geom_metadata t1,           all_indexes t2,           all_sdo_index_metadata t3     WHERE t1.column_name = replace(t3.sdo_column_name, '\"')       AND t1.owner = t2.table_owner       AND t1.table_name = t2.table_name       AND t2.ityp_owner = 'MDSYS'       AND t2.ityp_name = 'SPATIAL_INDEX'       AND t2.owner = t3.sdo_index_owner       AND t2.index_name = t3.sdo_index_name";

  static final String layersStatement101 =
      "    SELECT t1.owner,           t1.table_name,           t1.column_name,           t3.sdo_layer_gtype,           t1.srid,           t1.diminfo,           null as sdo_root_mbr      FROM all_sdo_geom_metadata t1,           all_indexes t2,           all_sdo_index_metadata t3     WHERE t1.column_name = replace(t3.sdo_column_name, '\"')       AND t1.owner = t2.table_owner       AND t1.table_name = t2.table_name       AND t2.ityp_owner = 'MDSYS'       AND t2.ityp_name = 'SPATIAL_INDEX'       AND t2.owner = t3.sdo_index_owner       AND t2.index_name = t3.sdo_index_name";

  /**
   * Reads constraint name and type per column for one owner and table, with quotes stripped from
   * column names.
   */
  static final String constrainStatement =
      "    SELECT replace(o.column_name, '\"') AS column_name,         c.constraint_name,         c.constraint_type    FROM all_constraints c,         all_cons_columns o   WHERE o.owner = ?     AND o.table_name = ?     AND o.owner = c.owner     AND o.table_name = c.table_name     AND o.constraint_name = c.constraint_name";

  /**
   * The decodes give column_size as precision or else length, scale -1 when NULL, and nullability
   * as the string 'TRUE' or 'FALSE'; ordering by column_id keeps the table's column order.
   */
  static final String attributesStatement =
      "    SELECT t.column_name AS column_name,           t.data_type AS TYPE_NAME,           decode(t.data_precision,   NULL,   t.data_length,   t.data_precision) AS column_size,           decode(t.data_scale,   NULL,   -1,   t.data_scale) AS column_scale,           decode(t.nullable,   'N',   'FALSE',   'TRUE') AS is_nullable      FROM all_tab_columns t     WHERE t.owner = ?       AND t.TABLE_NAME = ?  ORDER BY t.owner,           t.TABLE_NAME,           t.column_id";

  // databases older than 10.2 get the statements without sdo_root_mbr
  private String getLayerDescriptionStatement(
      int majorVersion, int minorVersion, boolean isListStatement) {
    // The minor version becomes a decimal digit, e.g. 10 and 1 give 10.1 and pick the 101 variant,
    // while 11 and 2 give 11.2 and pick the full one.
    double version = majorVersion + (minorVersion / 10.0);
    if (isListStatement) {
      if (version < 10.2) {
        return layersStatement101;
      }
      return layersStatement;
    }
    if (version < 10.2) {
      return layerStatement101;
    }
    return layerStatement;
  }

  @Override
  public ISdoLayerDescription readLayerDescription(
      Connection connection, ISdoLayerConnectionDescription connectionDescription)
      throws SQLException {
    // Unpacks the layer connection description and delegates to the five-argument overload.
    return this.readLayerDescription(
        connection,
        connectionDescription.getConnectionDescription(),
        connectionDescription.getSchemaName(),
        connectionDescription.getTableName(),
        connectionDescription.getGeometryColumnName());
  }

  /**
   * Returns null when the query gives no result set or no row; if several rows match, only the
   * first is used.
   */
  public ISdoLayerDescription readLayerDescription(
      Connection connection, ISdoConnectionDescription sdoConnectionDescription,
      String schemaName, String tableName, String geometryColumnName)
      throws SQLException {
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      String statementText = getLayerDescriptionStatement(
          DbUtilities.getMajorVersion(connection),
          DbUtilities.getMinorVersion(connection),
          false);
      SdoLayerDescriptionReader.logger.debug("execute SQL Statment: " + statementText);
      SdoLayerDescriptionReader.logger.debug(
          "execute SQL Statment: Schema: " + DbUtilities.getSchemaName(connection, schemaName) + " Table: " + tableName + " Geometry Column: " + geometryColumnName);
      statement = connection.prepareStatement(statementText);
      // The owner is resolved through DbUtilities and upper-cased, while table and column names
      // are bound exactly as given, so they must match the dictionary's case.
      statement.setString(1, DbUtilities.getSchemaName(connection, schemaName).toUpperCase());
      statement.setString(2, tableName);
      statement.setString(3, geometryColumnName);
      if (!statement.execute()) {
        return null;
      }
      resultSet = statement.getResultSet();
      if (!resultSet.next()) {
        return null;
      }
      // The result set is already positioned on its first row, which the row reader expects.
      return this.readLayerDescriptionFromResultSet(
          connection, sdoConnectionDescription, resultSet);
    }
    finally {
      // Closing in finally releases both resources on return, on the null returns and on
      // exceptions.
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Builds a description for every listed layer; if the query yields no result set, an empty array
   * is returned.
   */
  @Override
  public SdoLayerDescription[] readLayerDescriptions(Connection connection,
      ISdoConnectionDescription sdoConnectionDescription) throws SQLException {
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      String statementText = getLayerDescriptionStatement(
          DbUtilities.getMajorVersion(connection),
          DbUtilities.getMinorVersion(connection),
          true);
      SdoLayerDescriptionReader.logger.debug("execute SQL Statment: " + statementText);
      statement = connection.prepareStatement(statementText);
      List<ISdoLayerDescription> layerDescriptions = new ArrayList<ISdoLayerDescription>();
      if (statement.execute()) {
        resultSet = statement.getResultSet();
        while (resultSet.next()) {
          // A row that fails, e.g. in the extra per-layer queries, is logged as a warning and
          // skipped, so one broken layer does not stop the list.
          try {
            ISdoLayerDescription layerDescription = readLayerDescriptionFromResultSet(
                connection, sdoConnectionDescription, resultSet);
            layerDescriptions.add(layerDescription);
          }
          catch (Exception e) {
            SdoLayerDescriptionReader.logger.warn(e);
          }
        }
      }
      // The list holds SdoLayerDescription instances, so storing them into the narrower array type
      // succeeds.
      return layerDescriptions.toArray(
          new SdoLayerDescription[layerDescriptions.size()]);
    }
    finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Reads columns 1 to 7 in the order of the layer queries, then runs further queries for the
   * geometry type, constraints and attributes, so the connection must stay open while the row is
   * being read.
   */
  private SdoLayerDescription readLayerDescriptionFromResultSet(Connection connection,
      ISdoConnectionDescription connectionDescription, ResultSet resultSet) throws SQLException {
    String schemaName = resultSet.getString(1);
    String tableName = resultSet.getString(2);
    String geometryColumnName = resultSet.getString(3);
    // The SDO type is resolved first because the generic geometry type is derived from it.
    SdoGeometryType sdoGeometryType = getSdoGeometryType(connection, schemaName, tableName, geometryColumnName, resultSet.getString(4));
    GeometryType geometryType = getGeometryType(connection, schemaName, tableName, geometryColumnName, sdoGeometryType);
    int srid = getSrid(resultSet, 5);
    // DIMINFO supplies both the dimension count and the world extent; column 7 is NULL for the 101
    // queries, which yields a null envelope.
    ARRAY dimInfoArray = (ARRAY) resultSet.getArray(6);
    int dimension = SdoUtilities.extractDimensionFromDimInfo(dimInfoArray);
    Envelope worldBox = SdoUtilities.extractExtentFromDimInfo(dimInfoArray);
    Envelope envelope = getEnvelopFromIndexRootMbrGeometryStruct((STRUCT) resultSet.getObject(7));
    // Constraints are read before attributes because they decide each column's primary-key flag;
    // the boolean passed below is true only when the connected user's name equals the owner string
    // exactly.
    Map<String, Constraint> constraints = this.getConstraints(connection, schemaName, tableName);
    ISdoAttributeDescription[] attributeDescriptions = getAttributeDescriptions(connection, schemaName, tableName, constraints);
    return new SdoLayerDescription(
        new SdoLayerConnectionDescription(connectionDescription, schemaName, tableName, geometryColumnName),
        geometryType,
        sdoGeometryType,
        dimension,
        srid,
        worldBox,
        envelope,
        connection.getMetaData().getUserName().equals(schemaName),
        attributeDescriptions,
        constraints);
  }

  /**
   * getInt returns 0 for SQL NULL, so wasNull tells a missing SRID, mapped to -1, apart from a
   * stored 0.
   */
  protected int getSrid(ResultSet resultSet, int column) throws SQLException {
    int srid = resultSet.getInt(column);
    if (resultSet.wasNull()) {
      return -1;
    }
    return srid;
  }

  /**
   * A missing or "DEFAULT" layer gtype gives no usable type, so it is read from the table's column
   * data instead; any other name is looked up directly.
   */
  protected SdoGeometryType getSdoGeometryType(Connection connection, String schemaName,
      String tableName, String geometryColumnName, String sdoGeometryTypeName) throws SQLException {
    if ((sdoGeometryTypeName == null) || sdoGeometryTypeName.equals("DEFAULT")) {
      return SdoUtilities.readSdoGeometryType(
          connection, schemaName, tableName, geometryColumnName);
    }
    return SdoGeometryType.getBySdoTypeName(sdoGeometryTypeName);
  }

  /**
   * A null SDO type falls back to reading the type from the column itself.
   */
  protected GeometryType getGeometryType(
      Connection connection, String schemaName, String tableName,
      String geometryColumnName, SdoGeometryType sdoGeometryType)
      throws SQLException {
    if (sdoGeometryType == null) {
      return SdoUtilities.readGeometryType(connection, schemaName, tableName, geometryColumnName);
    }
    return SdoUtilities.getGeometryTypeBySdoGeometryType(sdoGeometryType);
  }

  /**
   * Returns null rather than failing whenever the root MBR cannot give a 2D box.
   */
  protected Envelope getEnvelopFromIndexRootMbrGeometryStruct(STRUCT struct) throws SQLException {
    if (struct == null) {
      return null;
    }
    JGeometry geometry = JGeometry.load(struct);
    if (geometry == null) {
      return null;
    }
    // Only two-dimensional geometries are accepted, because the MBR must then have exactly four
    // values.
    if (geometry.getDimensions() != 2) {
      return null;
    }
    double[] mbr = geometry.getMBR();
    if ((mbr == null) || (mbr.length != 4)) {
      return null;
    }
    // The MBR is ordered minX, minY, maxX, maxY while the Envelope takes x1, x2, y1, y2; e.g. {0,
    // 5, 10, 20} gives x 0..10 and y 5..20.
    return new Envelope(mbr[0], mbr[2], mbr[1], mbr[3]);
  }

  /**
   * Builds one attribute description per table column, in column order, with the primary-key flag
   * taken from the constraint map.
   */
  protected ISdoAttributeDescription[] getAttributeDescriptions(
      Connection connection, String schemaName, String tableName, Map<String, Constraint> constraints)
          throws SQLException {
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      List<ISdoAttributeDescription> attributeDescriptions = new ArrayList<ISdoAttributeDescription>();
      SdoLayerDescriptionReader.logger.debug(
          "execute SQL Statment: " + SdoLayerDescriptionReader.attributesStatement);
      SdoLayerDescriptionReader.logger.debug(
          "execute SQL Statment: Schema: " + schemaName + " Table: " + tableName);
      statement = connection.prepareStatement(SdoLayerDescriptionReader.attributesStatement);
      // Unlike readLayerDescription, the owner is bound without upper-casing; callers pass the
      // owner read back from the metadata row.
      statement.setString(1, schemaName);
      statement.setString(2, tableName);
      if (statement.execute()) {
        resultSet = statement.getResultSet();
        while (resultSet.next()) {
          // The counter is pre-incremented before each read, so the five reads take columns 1 to 5
          // in select order.
          int columnNum = 0;
          String columnName = resultSet.getString(++columnNum);
          SdoAttributeType attributeType = SdoAttributeType.getTypeByName(resultSet.getString(++columnNum));
          int length = resultSet.getInt(++columnNum);
          int scale = resultSet.getInt(++columnNum);
          // The string is 'TRUE' or 'FALSE' from the decode, and Boolean parsing ignores case.
          boolean isNullable = new Boolean(resultSet.getString(++columnNum)).booleanValue();
          boolean isPrimaryKey = ConstraintUtilities.isPrimaryKey(constraints, columnName);
          attributeDescriptions.add(new SdoAttributeDescription(schemaName, tableName, columnName, attributeType, length, scale, isPrimaryKey, isNullable));
        }
      }
      return attributeDescriptions.toArray(new ISdoAttributeDescription[attributeDescriptions.size()]);
    }
    finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Delegates to ConstraintUtilities with this reader's constraint query; the map is then passed
   * to the layer description and used for primary-key detection.
   */
  protected Map<String, Constraint> getConstraints(Connection connection, String schemaName, String tableName) throws SQLException {
    return ConstraintUtilities.readConstraintTypes(connection, constrainStatement, schemaName, tableName);
  }
}
