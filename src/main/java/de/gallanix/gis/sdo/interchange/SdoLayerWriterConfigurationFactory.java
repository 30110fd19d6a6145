/*
 * Builds a writer configuration for a layer and prepares the database for an import. It picks the
 * configuration class according to whether a stored procedure exists, and refuses to start while
 * the staging table exists. It then drops any leftover error table and creates fresh staging and
 * error tables. One connection serves all the checks and is closed on every exit, with SQL
 * failures wrapped in SdoLayerWriterException.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.utilities.SdoUtilities;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class SdoLayerWriterConfigurationFactory {

  public static ISdoLayerWriterConfiguration createConfiguration(ISdoLayerDescription layerDescription,
      ISdoAttributeDescription uniqueAttributeDescription, double geometryTolerance)
      throws SdoLayerWriterException {
    Connection connection = null;
    try {
      ISdoLayerConnectionDescription connectionDescription = layerDescription
          .getLayerConnectionDescription();
      connection = DatabaseUtilities.createConnection(connectionDescription
          .getConnectionDescription());
      final String schemaName = layerDescription.getLayerConnectionDescription().getSchemaName();
      ISdoLayerWriterConfiguration configuration = getValidateConfiguration(connection, schemaName,
          layerDescription, uniqueAttributeDescription, geometryTolerance);
      if (OracleSequenceUtilities.hasSequenceForTable(connection, schemaName,
          configuration.getStagingTableName())) {
        throw new SdoLayerWriterException("target table has no sequence");
      }

      // An existing staging table is treated as another running import. This check runs before
      // anything is dropped or created, so a refused import leaves the database unchanged.
      if (OracleUtilities.existsTable(connection, schemaName, configuration.getStagingTableName())) {
        throw new SdoLayerWriterException("Other import in progress");
      }

      // A leftover error table is dropped so that createStagingTables can create it again with the
      // current columns.
      if (OracleUtilities.existsTable(connection, schemaName, configuration.getErrorTableName())) {
        OracleUtilities.dropTable(connection, schemaName, configuration.getErrorTableName());
      }

      createStagingTables(connection, configuration);
      return configuration;

    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  private static ISdoLayerWriterConfiguration getValidateConfiguration(Connection connection,
      String schemaName, ISdoLayerDescription layerDescription,
      ISdoAttributeDescription uniqueAttributeDescription, double geometryTolerance)
      throws SQLException {

    final String geometryColumnName = layerDescription.getLayerConnectionDescription()
        .getGeometryColumnName();

    // The extended configuration is chosen only when the procedure ERRORGEOMETRY exists in
    // DC_SDOUTIL; otherwise the default configuration is used.
    if (OracleUtilities.existsProcedure(connection, "DC_SDOUTIL", "ERRORGEOMETRY")) {
      return new ExtendedSdoLayerWriterConfiguration(uniqueAttributeDescription, layerDescription,
          geometryColumnName, geometryTolerance, schemaName);

    }
    else {
      return new DefaultSdoLayerWriterConfiguration(uniqueAttributeDescription, layerDescription,
          geometryColumnName, geometryTolerance, schemaName);
    }
  }

  private static void createStagingTables(Connection connection,
      ISdoLayerWriterConfiguration configuration) throws SdoLayerWriterException, SQLException {
    final String schemaName = configuration.getSchemaName();
    final String stagingTableName = configuration.getStagingTableName();
    final String errorTableName = configuration.getErrorTableName();

    SdoUtilities.createTable(
        connection,
        schemaName,
        stagingTableName,
        transform(configuration.getStagingTableAttributeDescriptions()));
    // When a configuration names the same table for staging and errors, only one createTable call
    // runs, and it uses the staging columns.
    if (!stagingTableName.equals(errorTableName)) {
      SdoUtilities.createTable(
          connection,
          schemaName,
          errorTableName,
          transform(configuration.getErrorTableAttributeDescriptions()));
    }
  }

  /**
   * Copies the iterable into an array, because SdoUtilities.createTable takes an array; the
   * transformer returns each element unchanged.
   */
  private static ISdoAttributeDescription[] transform(Iterable<ISdoAttributeDescription> attributeDescriptions) {
    return CollectionUtilities.toArray(
        attributeDescriptions,
        ISdoAttributeDescription.class,
        new ITransformer<ISdoAttributeDescription, ISdoAttributeDescription>() {

          @Override
          public ISdoAttributeDescription transform(ISdoAttributeDescription input) {
            return input;
          }
        });
  }
}
