/*
 * Wraps one or more key values in an ObjectArray so they serve as a feature proxy id. The
 * single-value constructor builds a one-element array, and getKeyValues returns the values through
 * toArray.
 */
package de.gallanix.gis.gisterm.map.layer.feature.id;

import de.gallanix.lib.tools.object.ObjectArray;

public class FeatureProxyId extends ObjectArray implements IFeatureProxyId {

  public FeatureProxyId(Object keyValue) {
    this(new Object[] { keyValue });
  }

  public FeatureProxyId(Object[] keyValues) {
    super(keyValues);
  }

  public Object[] getKeyValues() {
    return toArray();
  }
}
