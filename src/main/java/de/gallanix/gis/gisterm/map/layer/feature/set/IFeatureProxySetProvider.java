/*
 * Contract for objects that can hand out a feature proxy set.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import gis.gisterm.map.FeatureProxySet;

public interface IFeatureProxySetProvider {

  FeatureProxySet getFeatureProxySet();

}
