/*
 * Creates a joined table from the context of a feature layer join.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.gis.gisterm.featurelayer.userjoin.FeatureLayerJoinContext;

public interface IJoinedTableFactory {

  public IJoinedTable createJoinTable(FeatureLayerJoinContext featureLayerJoinContext);

}
