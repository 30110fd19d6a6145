/*
 * Configures a staged write into an Oracle Spatial layer table: rows land first in a staging
 * table, are checked, and only accepted rows reach the target. Validation fills an error table
 * with staging rows whose geometry fails SDO_GEOM.VALIDATE_GEOMETRY_WITH_CONTEXT or whose key
 * already exists in the target. Commit then removes those keys from staging, copies the rest into
 * the target and realigns a single-key sequence. Clean-up drops both work tables, whose names
 * derive from the target table and which live in the configured schema, so validate is meant to
 * run before commit, with clean-up last.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.JGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.interchange.shapefile.IArcEntitytoArcEntityConverter;
import de.gallanix.gis.sdo.interchange.shapefile.NeutralArcEntityToArcEntityConverter;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.spatial.geometry.JGeometry;

public final class DefaultSdoLayerWriterConfiguration implements ISdoLayerWriterConfiguration {

  /**
   * Key column of the written rows; its name, type, precision and scale are reused for the error
   * table, and it joins staging, error and target rows.
   */
  private final ISdoAttributeDescription uniqueAttributeDescription;
  private final ISdoLayerDescription layerDescription;
  private final String geometryColumnName;
  /**
   * Concatenated as text into the VALIDATE_GEOMETRY_WITH_CONTEXT call, so its Java double string
   * form ends up in the SQL.
   */
  private final double geometryTolerance;
  /**
   * Schema of the staging and error tables; the target table's schema comes from the layer
   * description instead.
   */
  private final String schemaName;

  DefaultSdoLayerWriterConfiguration(ISdoAttributeDescription uniqueAttributeDescription,
      ISdoLayerDescription entityDescription, String geometryColumnName,
      double geometryTolerance, String schemaName) {
    this.uniqueAttributeDescription = uniqueAttributeDescription;
    this.layerDescription = entityDescription;
    this.geometryColumnName = geometryColumnName;
    this.geometryTolerance = geometryTolerance;
    this.schemaName = schemaName;
  }

  /**
   * Lists three error-table columns: the key with the unique attribute's type, precision and
   * scale, ERROR as VARCHAR of 2000 with scale -1, and the geometry column as SDO_GEOMETRY.
   */
  @Override
  public Iterable<ISdoAttributeDescription> getInvalidEntityAttributeDescriptions() {
    ArrayList<ISdoAttributeDescription> attributeDescriptions = new ArrayList<ISdoAttributeDescription>();
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        uniqueAttributeDescription.getColumnName(), uniqueAttributeDescription.getType(),
        uniqueAttributeDescription.getPrecision(), uniqueAttributeDescription.getScale()));
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        "ERROR", SdoAttributeType.VARCHAR, 2000, -1));
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        getGeometryColumnName(), SdoAttributeType.SDO_GEOMETRY));
    return attributeDescriptions;
  }

  /**
   * Yields the same three columns in the same order: key, ERROR, geometry, which are exactly the
   * columns the validation inserts name.
   */
  @Override
  public Iterable<ISdoAttributeDescription> getErrorTableAttributeDescriptions() {
    ArrayList<ISdoAttributeDescription> attributeDescriptions = new ArrayList<ISdoAttributeDescription>();
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        uniqueAttributeDescription.getColumnName(), uniqueAttributeDescription.getType(),
        uniqueAttributeDescription.getPrecision(), uniqueAttributeDescription.getScale()));
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        "ERROR", SdoAttributeType.VARCHAR, 2000, -1));
    attributeDescriptions.add(new SdoAttributeDescription(getSchemaName(), getErrorTableName(),
        getGeometryColumnName(), SdoAttributeType.SDO_GEOMETRY));
    return attributeDescriptions;
  }

  /**
   * For a target table ROADS this gives ERR_ROADS; the name is recomputed from the layer
   * description on every call.
   */
  @Override
  public String getErrorTableName() {
    return "ERR_"
        + layerDescription.getLayerConnectionDescription().getTableName();
  }

  /**
   * For a target table ROADS this gives STG_ROADS, placed in the schema from getSchemaName.
   */
  @Override
  public String getStagingTableName() {
    return "STG_"
        + layerDescription.getLayerConnectionDescription().getTableName();
  }

  @Override
  public String getGeometryColumnName() {
    return geometryColumnName;
  }

  @Override
  public ICleanUpStrategy getCleanUpStrategy() {
    return new ICleanUpStrategy() {

      @Override
      public void cleanUp(Connection connection) throws SQLException {
        try {
          if (OracleUtilities.existsTable(connection, getSchemaName(), getStagingTableName())) {
            OracleUtilities.dropTable(connection, getSchemaName(), getStagingTableName());
          }
        }
        finally {
          // Because this runs in finally, the error table is still dropped when dropping the
          // staging table throws; the name check avoids dropping one table twice should both names
          // coincide.
          if (!getStagingTableName().equalsIgnoreCase(getErrorTableName())
              && OracleUtilities.existsTable(connection, getSchemaName(), getErrorTableName())) {
            OracleUtilities.dropTable(connection, getSchemaName(), getErrorTableName());
          }
        }
      }
    };
  }

  @Override
  public ILayerValidationStrategy getLayerValidationStrategy() {
    return new ILayerValidationStrategy() {

      @Override
      public boolean validate(Connection connection) throws SQLException {
        validateGeometies(connection);
        validateUniqueAttribute(connection);
        if (DbUtilities.getCount(connection, getSchemaName(), getErrorTableName()) == 0) {
          return true;
        }
        return false;
      }

      private void validateGeometies(Connection connection) throws SQLException {
        // Copies every staging row into the error table together with its validation result.
        String statementString = ""
            + "INSERT INTO "
            + DbUtilities.getSchemaName(connection, getSchemaName())
            + "."
            + getErrorTableName()
            + " ("
            + uniqueAttributeDescription.getColumnName()
            + ", "
            + getGeometryColumnName()
            + ", "
            + "ERROR"
            + ") "
            + " SELECT "
            + uniqueAttributeDescription.getColumnName()
            + ", "
            + getGeometryColumnName()
            + ", "
            + "SDO_GEOM.VALIDATE_GEOMETRY_WITH_CONTEXT("
            + getGeometryColumnName()
            + ", "
            + geometryTolerance
            + " ) AS "
            + "ERROR"
            + " FROM "
            + getSchemaName()
            + "."
            + getStagingTableName();
        DbUtilities.executeQuery(connection, statementString);
        // Then deletes the rows whose result is the string TRUE, leaving only invalid geometries
        // with their error text.
        String deleteStatement = ""
            + "DELETE FROM "
            + getSchemaName()
            + "."
            + getErrorTableName()
            + " WHERE "
            + "ERROR"
            + " = 'TRUE'";
        DbUtilities.executeQuery(connection, deleteStatement);
      }

      private void validateUniqueAttribute(Connection connection) throws SQLException {
        // Joins target T and staging S on the key column; each matching pair adds the staging
        // row's key and geometry with the text unique key conflict. A key already recorded for a
        // bad geometry gets a second error row.
        String statementString = ""
            + "INSERT INTO "
            + DbUtilities.getSchemaName(connection, getSchemaName())
            + "."
            + getErrorTableName()
            + " ("
            + uniqueAttributeDescription.getColumnName()
            + ", "
            + getGeometryColumnName()
            + ", "
            + "ERROR"
            + ") "
            + " SELECT "
            + "S."
            + uniqueAttributeDescription.getColumnName()
            + ", "
            + "S."
            + getGeometryColumnName()
            + ", "
            + "'unique key conflict' AS "
            + "ERROR"
            + " FROM "
            + DbUtilities.getSchemaName(connection, layerDescription.getLayerConnectionDescription()
                .getSchemaName())
            + "."
            + layerDescription.getLayerConnectionDescription().getTableName()
            + " T"
            + ", "
            + DbUtilities.getSchemaName(connection, getSchemaName())
            + "."
            + getStagingTableName()
            + " S"
            + " WHERE "
            + "T."
            + uniqueAttributeDescription.getColumnName()
            + " = "
            + "S."
            + uniqueAttributeDescription.getColumnName();
        DbUtilities.executeQuery(connection, statementString);

      }
    };
  }

  @Override
  public ISdoLayerDescription getLayerDescription() {
    return layerDescription;
  }

  @Override
  public ICommitStrategy getCommitStrategy() {
    return new ICommitStrategy() {

      @Override
      public void commit(Connection connection) throws SQLException {
        String deleteStatement = ""
            + "DELETE FROM "
            + getSchemaName()
            + "."
            + getStagingTableName()
            + " WHERE "
            + uniqueAttributeDescription.getColumnName()
            + " IN ( SELECT "
            + uniqueAttributeDescription.getColumnName()
            + " FROM "
            + getSchemaName()
            + "."
            + getErrorTableName()
            + " )";
        DbUtilities.executeQuery(connection, deleteStatement);
        // The target is the layer's own schema and table, unlike the work tables in getSchemaName.
        String targetSchemaName = layerDescription.getLayerConnectionDescription().getSchemaName();
        String targetTableName = layerDescription.getLayerConnectionDescription().getTableName();
        DbUtilities.insertInto(connection, getSchemaName(), getStagingTableName(),
            targetSchemaName, targetTableName);
        final ISdoAttributeDescription[] identifierAttributeDescriptions = layerDescription
            .getIdentifierAttributeDescriptions();
        // Only with exactly one identifier column, and only if the target table has a sequence, is
        // the sequence adjusted against that column; composite keys skip this step. It comes after
        // the insert so the copied rows are already in the target.
        if (identifierAttributeDescriptions.length == 1) {
          if (OracleSequenceUtilities.hasSequenceForTable(connection, targetSchemaName,
              targetTableName)) {
            OracleSequenceUtilities.adjustSequence(connection, targetSchemaName,
                targetTableName, identifierAttributeDescriptions[0].getColumnName());
          }
        }
      }
    };
  }

  @Override
  public Iterable<ISdoAttributeDescription> getStagingTableAttributeDescriptions() {
    // Mirrors each layer column, with its name, type, precision and scale, into the staging table,
    // so staging and target share column names and types.
    List<ISdoAttributeDescription> stagingTableAttributeDescriptions = new ArrayList<ISdoAttributeDescription>();
    for (ISdoAttributeDescription attributeDescription : layerDescription.getAttributeDescriptions()) {
      stagingTableAttributeDescriptions.add(new SdoAttributeDescription(getSchemaName(),
          getStagingTableName(), attributeDescription.getColumnName(), attributeDescription.getType(),
          attributeDescription.getPrecision(), attributeDescription.getScale()));
    }
    return stagingTableAttributeDescriptions;
  }

  @Override
  public String getSchemaName() {
    return schemaName;
  }

  @Override
  public IArcEntitytoArcEntityConverter getArcEntitytoArcEntityConverter() {
    // A new converter instance is returned on every call.
    return new NeutralArcEntityToArcEntityConverter();
  }

  @Override
  public SdoGeometryType getErrorGeometryType() {
    // Error geometries are described with the layer's own SDO geometry type.
    return layerDescription.getSdoGeometryType();
  }

  @Override
  public ITargetGeometryToArcEntityConverter<JGeometry> getTargetGeometryToArcEntityConverter() {
    // Returns a new JGeometry-to-arc-entity converter on every call.
    return new JGeometryToArcEntityConverter();
  }
}
