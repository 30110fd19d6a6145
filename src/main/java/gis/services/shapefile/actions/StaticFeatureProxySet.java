/*
 * Fixed, read-only feature proxy set over an array of proxies, used to export only the selected
 * features of a layer.
 */
package gis.services.shapefile.actions;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;

import gis.gisterm.map.FeatureLayer;

class StaticFeatureProxySet implements IFeatureProxySet {

  private final IFeatureProxy[] featureProxies;
  private final GeometryType geometryType;

  /**
   * The selected proxies are captured once with the layer's geometry type, and the array is stored
   * as passed, with no copy here.
   */
  public static IFeatureProxySet getSelectedFeatureProxySet(FeatureLayer featureLayer) {
    return new StaticFeatureProxySet(
        featureLayer.getSelectionModel().getSelectedFeatureProxies(),
        featureLayer.getGeometryType());
  }

  private StaticFeatureProxySet(IFeatureProxy[] featureProxies, GeometryType geometryType) {
    this.featureProxies = featureProxies;
    this.geometryType = geometryType;
  }

  @Override
  public IFeatureProxy getFeatureProxy(int index) {
    // No range check: an index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
    return featureProxies[index];
  }

  @Override
  public int getFeatureProxyCount() {
    return featureProxies.length;
  }

  @Override
  public GeometryType getGeometryType() {
    return geometryType;
  }

  @Override
  public IWorldBox getExtent() {
    // The extent is the union of all proxy extents, rebuilt on each call.
    final WorldBoxUnionBuilder unionBuilder = new WorldBoxUnionBuilder();
    for (IFeatureProxy proxy : featureProxies) {
      unionBuilder.add(proxy.getExtent());
    }
    return unionBuilder.getWorldBox();
  }

}
