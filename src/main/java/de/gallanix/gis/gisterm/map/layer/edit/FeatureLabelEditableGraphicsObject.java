/*
 * Edit handle for one feature's label. Its box is computed on demand by a world box provider, and
 * moving it adds to a world offset stored under the feature's id in the label offset model. The
 * handle cannot be resized.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxyWorldBoxProvider;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelOffsetModel;

import gis.gisterm.gcore.DeviceTransformation;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLabelEditableGraphicsObject extends AbstractEditableGraphicsObject {

  private final IFeatureProxyWorldBoxProvider worldBoxProvider;
  private final IFeatureProxy featureProxy;

  private final IFeatureLabelOffsetModel offsetModel;

  public FeatureLabelEditableGraphicsObject(IFeatureLabelOffsetModel offsetModel,
      IFeatureProxy featureProxy, IFeatureProxyWorldBoxProvider worldBoxProvider) {
    Ensure.ensureArgumentNotNull(offsetModel);
    Ensure.ensureArgumentNotNull(featureProxy);
    Ensure.ensureArgumentNotNull(worldBoxProvider);
    this.offsetModel = offsetModel;
    this.featureProxy = featureProxy;
    this.worldBoxProvider = worldBoxProvider;
  }

  @Override
  public int hashCode() {
    // Identity rests on the feature proxy alone, so two handles for the same feature compare equal
    // whatever offset model or box provider they hold.
    return featureProxy.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLabelEditableGraphicsObject)) {
      return false;
    }
    FeatureLabelEditableGraphicsObject other = (FeatureLabelEditableGraphicsObject) obj;
    return featureProxy.equals(other.featureProxy);
  }

  @Override
  public IWorldBox getWorldBox() {
    // Not cached; each call asks the provider again.
    return worldBoxProvider.getWorldBox(featureProxy);
  }

  @Override
  public boolean isResizeable() {
    return false;
  }

  @Override
  public void resize(IWorldBox newWorldBox) {
    // isResizeable returns false, so callers are expected not to reach this.
    throw new UnsupportedOperationException();
  }

  @Override
  public void move(double dx, double dy, DeviceTransformation t) {
    // Offsets add up across moves: a stored offset of (2, 3) followed by move(1, -1) stores (3,
    // 2); with no stored offset, (1, -1) itself is stored.
    WorldOffset offset = offsetModel.getOffset(featureProxy.getId());
    if (offset == null) {
      offsetModel.setOffset(featureProxy.getId(), new WorldOffset(dx, dy));
    } else {
      offsetModel.setOffset(featureProxy.getId(), new WorldOffset(offset.getDx() + dx, offset
          .getDy()
          + dy));
    }
  }
}
