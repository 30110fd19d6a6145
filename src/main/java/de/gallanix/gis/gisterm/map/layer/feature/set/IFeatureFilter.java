/*
 * Contract for anything that yields a chosen subset of feature proxies.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface IFeatureFilter {

  IFeatureProxy[] filterFeatures();
}
