package de.gallanix.gis.gisterm.map.layer.feature.id;

/**
 * Key values that identify a feature proxy; every implementation must be serializable. It is the
 * same id as the map layer's feature proxy id, so either can be passed where that one is expected.
 */
public interface IFeatureProxyId extends net.gallanix.gis.map.layer.feature.id.IFeatureProxyId {
  public Object[] getKeyValues();
}
