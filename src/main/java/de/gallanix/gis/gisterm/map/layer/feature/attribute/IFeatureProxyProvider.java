/*
 * Supplies a sample feature proxy; implementations may return null when none is available.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface IFeatureProxyProvider {
  
  IFeatureProxy getFeatureProxy();
}
