/*
 * Gives indexed read access to a set of feature proxies, with their geometry type and overall
 * extent.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IFeatureProxySet {

  public IFeatureProxy getFeatureProxy(int index);

  public int getFeatureProxyCount();

  public GeometryType getGeometryType();

  public IWorldBox getExtent();
}
