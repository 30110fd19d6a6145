/*
 * Wraps a feature layer as a snap item, forwarding name, geometry type and supporting-point
 * visibility to the layer. The finders it hands out depend on whether the layer is visible at the
 * requested scale. A hidden layer gets a NullNearestPointFinder, while a visible one gets a finder
 * bound to the layer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.gfx.core.NullNearestPointFinder;
import de.gallanix.gis.gisterm.gfx.render.FixedScaleProvider;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerSnapItem implements ISnapItem {

  private final FeatureLayer featureLayer;

  public FeatureLayerSnapItem(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  /**
   * Items are equal when they wrap equal layers, so an item rebuilt for the same layer compares
   * equal to an earlier one.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLayerSnapItem)) {
      return false;
    }
    FeatureLayerSnapItem other = (FeatureLayerSnapItem) obj;
    return featureLayer.equals(other.featureLayer);
  }

  @Override
  public String getName() {
    return featureLayer.getName();
  }

  @Override
  public GeometryType getGeometryType() {
    return featureLayer.getGeometryType();
  }

  @Override
  public INearestPointFinder getNearestPointFinder(double scale) {
    // The scale is wrapped in a FixedScaleProvider, so visibility is judged at the given scale
    // rather than the display's current one.
    if (!featureLayer.isVisible(new FixedScaleProvider(scale))) {
      return new NullNearestPointFinder();
    }
    return new FeatureLayerNearestPointFinder(featureLayer);
  }

  @Override
  public INearestPointFinder getNearestLinePointFinder(double scale) {
    // Same visibility rule as the point finder.
    if (!featureLayer.isVisible(new FixedScaleProvider(scale))) {
      return new NullNearestPointFinder();
    }
    // Same layer, but with the line-snapping finder in place of the point finder.
    return new FeatureLayerLineSnappingNearestPointFinder(featureLayer);
  }

  @Override
  public void setSupportingPointsVisible(boolean supportingPoints) {
    featureLayer.setSupportingPointsVisible(supportingPoints);
  }

  @Override
  public boolean isSupportingPointsVisible() {
    return featureLayer.isSupportingPointsVisible();
  }
}
