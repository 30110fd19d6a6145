/*
 * Supplies the database targets that writes use for a layer in a pessimistic session. One is a
 * layer description pointing at the session's staging table. The other is an id generator that
 * draws new object ids from a sequence resolved against the session's main table and geometry
 * identifier column. Both look up the session context once, when created, and read its values
 * lazily through anonymous implementations.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.sdo.edit.IDatabaseLayerContextFactory;
import de.gallanix.gis.sdo.write.IKeyColumnDatabaseLayerDescription;
import de.gallanix.gis.sdo.write.IObjectIdProvider;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.table.QualifiedColumnName;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IPessimisticSdoEditSessionContext;

public class SdoPessimisticEditLayerContextFactory implements IDatabaseLayerContextFactory {

  private final IPessimisticSdoEditManager editManager;

  public SdoPessimisticEditLayerContextFactory(IPessimisticSdoEditManager editManager) {
    this.editManager = editManager;
  }

  @Override
  public IKeyColumnDatabaseLayerDescription createDatabaseLayerDescription(IFeatureLayer featureLayer) {
    try {
      // The context is fetched once. The returned description reads table, schema, SRID and
      // columns from it on every getter call.
      final IPessimisticSdoEditSessionContext sessionContext = editManager.getSessionContext(featureLayer.getIdentifier());
      return new IKeyColumnDatabaseLayerDescription() {

        @Override
        public String getTableName() {
          // Table and schema come from the staging table, not from the main table that the id
          // provider below uses.
          return sessionContext.getStagingTable().getTableName();
        }

        @Override
        public int getSrid() {
          return sessionContext.getSrid();
        }

        @Override
        public String getSchemaName() {
          return sessionContext.getStagingTable().getSchemaName();
        }

        @Override
        public String getKeyColumnName() {
          // The key column is the geometry identifier column, the same column whose sequence
          // supplies new ids.
          return sessionContext.getGeometryIdentfierColumnName();
        }

        @Override
        public String getGeometryColumnName() {
          return sessionContext.getGeometryColumnName();
        }
      };
    } catch (PessimisticEditSessionException e) {
      // Session failures are rethrown as an unchecked IllegalArgumentException, with the original
      // kept as its cause.
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public IObjectIdProvider createObjectIdProvider(IFeatureLayer featureLayer, final Connection providerConnection) {
    try {
      final IPessimisticSdoEditSessionContext sessionContext = editManager.getSessionContext(featureLayer.getIdentifier());
      return new IObjectIdProvider() {
        @Override
        public Object getObjectId() throws SQLException {
          // Each call queries the sequence through the caller's connection, so every new object
          // gets its own next value, boxed as a Long. The qualified column combines the main
          // table's schema and name with the geometry identifier column.
          return new Long(
              OracleSequenceUtilities.getNextIdValue(
                  providerConnection, new QualifiedColumnName(
                      sessionContext.getTable().getSchemaName(),
                      sessionContext.getTable().getTableName(),
                      sessionContext.getGeometryIdentfierColumnName())));
        }
      };
    } catch (PessimisticEditSessionException e) {
      // Same unchecked rethrow as for the layer description, keeping the session failure as cause.
      throw new IllegalArgumentException(e);
    }
  }
}
