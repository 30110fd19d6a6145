/*
 * Builds an SdoMetaDataDictionary either from the database or from an existing feature schema. On
 * the connection path, initDictionary first loads one entry per geometry column from
 * ALL_SDO_GEOM_METADATA. enhanceDictionary then re-adds entries with bounding boxes from a second
 * query, keeping SRID, dimension, type and editability where an entry already exists. On the
 * schema path, the builder copies each feature type's layer description instead. The dictionary
 * lives in a field that each create call replaces, so overlapping calls on one builder share it.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.oraspatial.OraSpatialSQLStatements;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Klasse die folgende Informationen aus der Tabelle ALL_SDO_GEOM_METADATA auslesen: xmin => x
 * lower bound, xmax => x upper bound ymin => y lower bound, ymax => y upper bound, dimension srid
 * geometry type
 */
public class SdoMetaDataDictionaryBuilder {

  /**
   * Each createSdoMetaDataDictionary call assigns this field before calling initDictionary, and
   * the methods below depend on that order.
   */
  private SdoMetaDataDictionary sdoMetaDataDictionary;

  private final static Logger logger = Logging.getLogger(SdoMetaDataDictionaryBuilder.class);

  protected void initDictionary(Connection connection) throws SQLException {
    // Owner, table, column, SRID, dimension count and X/Y bounds of each registered geometry column
    String statementString =
        "SELECT T1.OWNER, " + //$NON-NLS-1$
            "      T1.TABLE_NAME, " + //$NON-NLS-1$
            "      T1.COLUMN_NAME, " + //$NON-NLS-1$
            "      T1.SRID, " + //$NON-NLS-1$
            "      T4.DIMENSION DIMENSION, " + //$NON-NLS-1$
            "      T2.SDO_LB XMIN, " + //$NON-NLS-1$
            "      T3.SDO_LB YMIN, " + //$NON-NLS-1$
            "      T2.SDO_UB XMAX, " + //$NON-NLS-1$
            "      T3.SDO_UB YMAX " + //$NON-NLS-1$
            "  FROM ALL_SDO_GEOM_METADATA T1, " + //$NON-NLS-1$
            "      TABLE(T1.DIMINFO) T2, " + //$NON-NLS-1$
            "      TABLE(T1.DIMINFO) T3, " + //$NON-NLS-1$
            "     (SELECT M.OWNER OWNER, " + //$NON-NLS-1$
            "             M.TABLE_NAME TABLE_NAME, " + //$NON-NLS-1$
            "             M.COLUMN_NAME COLUMN_NAME, " + //$NON-NLS-1$
            "             COUNT(D.SDO_DIMNAME) DIMENSION " + //$NON-NLS-1$
            "        FROM ALL_SDO_GEOM_METADATA M, " + //$NON-NLS-1$
            "             TABLE(M.DIMINFO) D " + //$NON-NLS-1$
            "    GROUP BY M.OWNER, " + //$NON-NLS-1$
            "             M.TABLE_NAME, " + //$NON-NLS-1$
            "             M.COLUMN_NAME " + //$NON-NLS-1$
            "    ) T4 " + //$NON-NLS-1$
            "WHERE T2.SDO_DIMNAME LIKE 'X' " + //$NON-NLS-1$
            "  AND T3.SDO_DIMNAME LIKE 'Y' " + //$NON-NLS-1$
            "  AND T1.OWNER = T4.OWNER " + //$NON-NLS-1$
            "  AND T1.TABLE_NAME = T4.TABLE_NAME " + //$NON-NLS-1$
            "  AND T1.COLUMN_NAME = T4.COLUMN_NAME"; //$NON-NLS-1$

    PreparedStatement st = null;
    ResultSet rs = null;

    try {
      // Only columns whose DIMINFO has dimensions named exactly X and Y produce rows. LIKE without
      // wildcards acts as equality, so other columns get no entry.
      st = connection.prepareStatement(statementString);
      logger.debug("SdoMetaData Statement: " + statementString);
      // If execute() reports no result set, no entries are added. The dictionary is still marked
      // initialized.
      if (st.execute()) {
        rs = st.getResultSet();
        while (rs.next()) {
          sdoMetaDataDictionary.addMetaDataEntry(createMetaDateEntry(connection, rs));
        }
      }
    }
    finally {
      // The dictionary is marked initialized even when the query or a row fails, so lookups work
      // on a partly filled dictionary. The SQLException still propagates, which keeps
      // enhanceDictionary from running.
      sdoMetaDataDictionary.setInitialized(true);
      DbUtilities.close(rs);
      DbUtilities.close(st);
    }
  }

  protected void initDictionary(FeatureSchema featureSchema) {
    try {
      Enumeration<FeatureType> featureTypes = featureSchema.getAllFeatureTypes();
      while (featureTypes.hasMoreElements()) {
        FeatureType sdoFeatureType = featureTypes.nextElement();
        ISdoLayerDescription attribute =
            (ISdoLayerDescription) sdoFeatureType.getSourceMetaData().getAppProperty(IOracleMetaConstants.LAYER_DESCRIPTION);
        // Feature types with no layer description under LAYER_DESCRIPTION get no entry.
        if (attribute == null)
          continue;
        WorldBox worldBox = new WorldBox(attribute.getEnvelope());
        sdoMetaDataDictionary.addMetaDataEntry(new SdoMetaData(
            attribute.getSchemaName(),
            attribute.getTableName(),
            attribute.getGeometryColumnName(),
            attribute.getSrid(),
            attribute.getDimension(),
            attribute.getSdoGeometryType(),
            worldBox,
            attribute.isEditable()));
      }
    }
    finally {
      // As on the database path, the dictionary is marked initialized even if copying stops on an
      // exception.
      sdoMetaDataDictionary.setInitialized(true);
    }
  }

  private void enhanceDictionary(Connection connection) {
    // This returns early if the dictionary was never marked initialized, so the lookups in
    // enhanceMetaDateEntry are not reached.
    if (!sdoMetaDataDictionary.isInitialized())
      return;
    PreparedStatement st = null;
    ResultSet rs = null;

    try {
      String statementString = OraSpatialSQLStatements.STATMENT_SELECT_ALL_DC_BOUNDING_BOXES_BY_INDEX;
      st = connection.prepareStatement(statementString);
      logger.debug("SdoMetaData Statement: " + statementString);
      if (st.execute()) {
        rs = st.getResultSet();
        while (rs.next()) {
          // Each row replaces any existing entry with the same owner, table and column.
          sdoMetaDataDictionary.addMetaDataEntry(enhanceMetaDateEntry(rs));
        }
      }
    }
    catch (SQLException e) {
      // database errors leave the dictionary as it is
      return;
    }
    finally {
      DbUtilities.close(rs);
      DbUtilities.close(st);
    }
  }

  /**
   * Turns one row of the initDictionary query into an entry. It runs a separate per-column
   * geometry type lookup through SdoUtilities.
   */
  private SdoMetaData createMetaDateEntry(Connection connection, ResultSet rs) throws SQLException {
    String ownerName = rs.getString("OWNER"); //$NON-NLS-1$
    String tableName = rs.getString("TABLE_NAME"); //$NON-NLS-1$
    String columnName = rs.getString("COLUMN_NAME"); //$NON-NLS-1$
    int srid = rs.getInt("SRID"); //$NON-NLS-1$
    // getInt returns 0 for SQL NULL, so wasNull is needed to tell a missing SRID from a real 0. -1
    // marks it as missing.
    if (rs.wasNull())
      srid = -1;
    int dimension = rs.getInt("DIMENSION"); //$NON-NLS-1$
    if (rs.wasNull())
      dimension = -1;
    // The argument order is x min, y max, x max, y min. For X bounds 0..100 and Y bounds 0..50
    // that is (0, 50, 100, 0). NULL bounds become 0.0 through getDouble.
    WorldBox worldBox =
        new WorldBox(rs.getDouble("XMIN"), rs.getDouble("YMAX"), rs.getDouble("XMAX"), rs.getDouble("YMIN")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  
    try {
      SdoGeometryType sdoGeometryType =
          SdoUtilities.readSdoGeometryType(connection, ownerName, tableName, columnName);

      // The column counts as editable only when its owner string equals the JDBC user name
      // exactly.
      return new SdoMetaData(
          ownerName,
          tableName,
          columnName,
          srid,
          dimension,
          sdoGeometryType,
          worldBox,
          ownerName.equals(connection.getMetaData().getUserName()));
    }
    catch (SQLException e) {
      // When the type lookup fails, the column keeps its entry with a null geometry type instead
      // of being dropped. The getUserName call in the fallback can still throw to the caller.
      logger.error("Inkonsitente Metadaten für die Tabelle " + tableName + " im Schema " + ownerName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      return new SdoMetaData(
          ownerName,
          tableName,
          columnName,
          srid,
          dimension,
          null,
          worldBox,
          ownerName.equals(connection.getMetaData().getUserName()));
    }
  }

  /**
   * Builds the replacement entry for one row of the bounding-box query. The box comes from the
   * row, and everything else comes from the existing entry for the same owner, table and column.
   */
  private SdoMetaData enhanceMetaDateEntry(ResultSet rs) throws SQLException {
    String ownerName = rs.getString("OWNER"); //$NON-NLS-1$
    String tableName = rs.getString("TABLE_NAME"); //$NON-NLS-1$
    String columnName = rs.getString("COLUMN_NAME"); //$NON-NLS-1$
    SdoMetaData sdoMetaData;

    sdoMetaData =
        sdoMetaDataDictionary.getSdoMetaData(new QualifiedColumnName(ownerName, tableName, columnName));
    WorldBox worldBox =
        new WorldBox(rs.getDouble("XMIN"), rs.getDouble("YMAX"), rs.getDouble("XMAX"), rs.getDouble("YMIN")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    if (sdoMetaData != null) {
      int srid = sdoMetaData.getSrid();
      int dimension = sdoMetaData.getDimension();
      SdoGeometryType sdoGeometryType = sdoMetaData.getGeometryType();
      boolean tableIsEditable = sdoMetaData.isEditable();
      return new SdoMetaData(
          ownerName,
          tableName,
          columnName,
          srid,
          dimension,
          sdoGeometryType,
          worldBox,
          tableIsEditable);
    }
    // Columns unknown to the first query are still added, with SRID and dimension -1, a null type
    // and editable false.
    return new SdoMetaData(ownerName, tableName, columnName, -1, -1, null, worldBox, false);

  }

  /**
   * The order matters: enhanceDictionary reads the entries that initDictionary wrote and
   * overwrites their bounding boxes. An SQLException from initDictionary propagates here and skips
   * the enhancement.
   */
  public SdoMetaDataDictionary createSdoMetaDataDictionary(Connection connection) throws SQLException {
    sdoMetaDataDictionary = new SdoMetaDataDictionary();
    initDictionary(connection);
    enhanceDictionary(connection);
    return sdoMetaDataDictionary;
  }

  /**
   * Returns the dictionary from the last create call, or null before any call.
   */
  protected SdoMetaDataDictionary getSdoMetaDataDictionary() {
    return sdoMetaDataDictionary;
  }

  /**
   * This path does no enhancement, so bounding boxes come only from the layer description
   * envelopes.
   */
  public SdoMetaDataDictionary createSdoMetaDataDictionary(FeatureSchema featureSchema) {
    sdoMetaDataDictionary = new SdoMetaDataDictionary();
    initDictionary(featureSchema);
    return sdoMetaDataDictionary;
  }

}
