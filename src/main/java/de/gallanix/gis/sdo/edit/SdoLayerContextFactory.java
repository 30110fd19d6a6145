/*
 * Derives Oracle SDO editing context from a feature layer. The unique key column, geometry column
 * and SRID are looked up through SdoCadenzaLayerUtilities. New object ids come from the Oracle
 * sequence that belongs to the key column. Both methods read the layer once and return small
 * anonymous objects that close over the looked-up values.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.write.IKeyColumnDatabaseLayerDescription;
import de.gallanix.gis.sdo.write.IObjectIdProvider;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;
import de.gallanix.lib.table.IQualifiedColumnName;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gistermserver.abstraction.FeatureType;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

public class SdoLayerContextFactory implements IDatabaseLayerContextFactory {

  @Override
  public IKeyColumnDatabaseLayerDescription createDatabaseLayerDescription(IFeatureLayer layer) {
    // All lookups happen here, once per call. Table, schema and key name are all served from the
    // key column's qualified name, so they always name the same table. The geometry column comes
    // from the feature type instead.
    final IQualifiedColumnName identifierColumnName = SdoCadenzaLayerUtilities
        .getUniqueColumnName(layer);
    final FeatureType featureType = FeatureLayerUtilities.getFeatureType(layer);
    final IQualifiedColumnName geometryColumnName = SdoCadenzaLayerUtilities
        .getGeometryColumnName(featureType);
    final int srid = SdoCadenzaLayerUtilities.getSdoLayerDescription(layer).getSrid();
    // The SRID is captured as a plain int, so the description keeps the value read at creation.
    return new IKeyColumnDatabaseLayerDescription() {

      @Override
      public String getTableName() {
        return identifierColumnName.getTableName();
      }

      @Override
      public int getSrid() {
        return srid;
      }

      @Override
      public String getSchemaName() {
        return identifierColumnName.getSchemaName();
      }

      @Override
      public String getKeyColumnName() {
        return identifierColumnName.getColumnName();
      }

      @Override
      public String getGeometryColumnName() {
        return geometryColumnName.getColumnName();
      }
    };
  }

  @Override
  public IObjectIdProvider createObjectIdProvider(IFeatureLayer layer,
      final Connection providerConnection) {
    final IQualifiedColumnName identifierColumnName = SdoCadenzaLayerUtilities
        .getUniqueColumnName(layer);
    return new IObjectIdProvider() {

      @Override
      public Object getObjectId() throws SQLException {
        // Each call asks the sequence utilities for the next value on providerConnection,
        // addressed by the unique key's schema, table and column, and boxes it as a Long. A
        // SQLException reaches the caller.
        return new Long(OracleSequenceUtilities.getNextIdValue(providerConnection,
            new QualifiedColumnName(identifierColumnName.getSchemaName(), identifierColumnName
                .getTableName(), identifierColumnName.getName())));
      }
    };
  }
}
