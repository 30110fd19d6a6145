/*
 * Picks the features of a layer whose extent contains one fixed world point. The layer's proxy set
 * is read on each call, so the filter always sees the layer's current features.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

public class BoundingBoxFeatureFilter extends AbstractFeatureFilter {

  private final Point worldPoint;
  private final FeatureLayer featureLayer;

  public BoundingBoxFeatureFilter(FeatureLayer layer, Point worldPoint) {
    this.worldPoint = worldPoint;
    this.featureLayer = layer;
  }

  @Override
  protected boolean isFilteredFeature(IFeatureProxy feature) {
    // Only the extent from getExtent is tested, not the feature's geometry, so a point inside the
    // box but outside the shape still matches.
    return feature.getExtent().contains(worldPoint.getX(), worldPoint.getY());
  }

  @Override
  protected FeatureProxySet getFeatureProxySet() {
    return featureLayer.getFeatureProxySet();
  }
}
