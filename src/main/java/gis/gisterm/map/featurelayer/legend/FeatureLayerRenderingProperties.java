/*
 * Holds per-layer rendering options: whether explosion boxes are drawn, the explosion box set, and
 * a sorting model for paint order. equals and hashCode cover the flag, with equals also comparing
 * the sorting properties. clone gives the copy its own sorting model but shares the box set.
 */
package gis.gisterm.map.featurelayer.legend;

import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.ExplosionBoxSet;
import de.gallanix.gis.gisterm.sorting.SortingModel;
import de.gallanix.gis.gisterm.sorting.SortingProperties;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class FeatureLayerRenderingProperties implements IFeatureLayerRenderingProperties, Cloneable {

  /**
   * Final and left untouched in clone, so a clone and its original share this same box set.
   */
  private final ExplosionBoxSet explosionBoxSet;
  private boolean explosionBoxRendered;
  private SortingModel paintSortingProperties;

  public FeatureLayerRenderingProperties() {
    explosionBoxSet = new ExplosionBoxSet();
    paintSortingProperties = new SortingModel(new SortingProperties());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLayerRenderingProperties)) {
      return false;
    }
    final FeatureLayerRenderingProperties other = (FeatureLayerRenderingProperties) obj;
    return other.explosionBoxRendered == explosionBoxRendered
           && other.paintSortingProperties.getProperties().equals(paintSortingProperties.getProperties());
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(explosionBoxRendered);
  }

  @Override
  public boolean isExplosionBoxRendered() {
    return explosionBoxRendered;
  }

  @Override
  public void setExplosionBoxRendered(boolean explosionBoxRendered) {
    this.explosionBoxRendered = explosionBoxRendered;
  }

  @Override
  public ExplosionBoxSet getExplosionBoxSet() {
    return explosionBoxSet;
  }

  @Override
  public SortingModel getPaintSortingProperties() {
    return paintSortingProperties;
  }

  @Override
  public Object clone() {
    try {
      FeatureLayerRenderingProperties clone = (FeatureLayerRenderingProperties) super.clone();
      // Wraps getClone() of the current sorting properties in a new SortingModel, so the clone
      // does not share the model object.
      clone.paintSortingProperties = new SortingModel(paintSortingProperties.getProperties().getClone());
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  /**
   * Typed wrapper around clone, saving callers the cast.
   */
  public FeatureLayerRenderingProperties getClone() {
    return (FeatureLayerRenderingProperties) clone();
  }
}
