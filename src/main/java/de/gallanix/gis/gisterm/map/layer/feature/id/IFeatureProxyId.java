package de.gallanix.gis.gisterm.map.layer.feature.id;

import java.io.Serializable;

/**
 * Key values that identify a feature proxy; every implementation must be serializable.
 */
public interface IFeatureProxyId extends Serializable {
  public Object[] getKeyValues();
}
