/*
 * Exposes the FeatureLayerJoinFacade of an implementing object.
 */
package de.gallanix.gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;

public interface IKeyTableModelJoinable {
  public FeatureLayerJoinFacade getJoinFacade();
}
