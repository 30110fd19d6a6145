/*
 * Declares how a feature layer yields what database editing needs: a description of its table, key
 * column, geometry column and SRID, and a source of new object ids.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.sdo.write.IKeyColumnDatabaseLayerDescription;
import de.gallanix.gis.sdo.write.IObjectIdProvider;

import java.sql.Connection;

public interface IDatabaseLayerContextFactory {

  IKeyColumnDatabaseLayerDescription createDatabaseLayerDescription(IFeatureLayer layer)
      throws IllegalArgumentException;

  IObjectIdProvider createObjectIdProvider(IFeatureLayer layer, Connection providerConnection);
}
