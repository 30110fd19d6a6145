/*
 * Computes a world box for a given feature proxy.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IFeatureProxyWorldBoxProvider {

  public IWorldBox getWorldBox(IFeatureProxy feature);
}
