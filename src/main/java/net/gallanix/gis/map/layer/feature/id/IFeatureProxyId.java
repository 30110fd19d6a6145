package net.gallanix.gis.map.layer.feature.id;

import java.io.Serializable;

/**
 * Diese Schnittstelle soll typsicher sicherstellen, dass nur serialisierbare Objekte als Feature-Id
 * an Feature-Proxy-Objekte gegeben werden.
 */
public interface IFeatureProxyId extends Serializable {

  /**
   * Values that together make up the id, each of which must stay serializable.
   */
  public abstract Object[] getKeyValues();

}
