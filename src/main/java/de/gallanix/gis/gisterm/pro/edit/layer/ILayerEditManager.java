package de.gallanix.gis.gisterm.pro.edit.layer;

import de.gallanix.gis.core.layer.LayerIdentifier;

import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

/**
 * LayerEditManagementRegistry holds at most one instance, and a later register replaces it.
 */
public interface ILayerEditManager {

  /**
   * Checks whether for the given layer identifier there exists a set of edit session features,
   * which have edit sessions.
   * 
   * @return if the edit sessions features have edit sessions.
   */
  boolean existsSession(LayerIdentifier layerIdentifier);

  ISessionEditActionsFactory getSessionEditActionsFactory();

  boolean featuresEditable(LayerIdentifier layerId, IFeatureProxyId... featureProxyIds);

}
