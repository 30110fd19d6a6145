/*
 * Pairs a theme layer id with a feature layer as a value object. Equality requires both to match,
 * while the hash uses only the layer; this stays consistent because equal selections always share
 * a layer.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import net.gallanix.commons.core.util.ObjectUtilities;

public class FeatureLayerSelection implements IFeatureLayerAndThemeLayerId {

  private final ThemeLayerId id;
  private final IFeatureLayer layer;

  public FeatureLayerSelection(ThemeLayerId id, IFeatureLayer layer) {
    super();
    this.id = id;
    this.layer = layer;
  }

  @Override
  public int hashCode() {
    return ObjectUtilities.getHashCode(layer);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLayerSelection)) {
      return false;
    }
    FeatureLayerSelection other = (FeatureLayerSelection)obj;
    return ObjectUtilities.equals(layer, other.layer)
        && ObjectUtilities.equals(id, other.id);
  }

  public ThemeLayerId getThemeLayerId() {
    return id;
  }

  public IFeatureLayer getFeatureLayer() {
    return layer;
  }
}
