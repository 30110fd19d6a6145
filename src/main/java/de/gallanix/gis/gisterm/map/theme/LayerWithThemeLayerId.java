/*
 * Immutable pair of a layer and its theme layer id, both required at construction. Equality
 * compares the fields by reflection, while the hash uses the layer alone, so equal pairs share a
 * layer and therefore the same hash.
 */
package de.gallanix.gis.gisterm.map.theme;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;

public class LayerWithThemeLayerId<T extends GenericLayer> {

  private final T layer;
  private final ThemeLayerId themeLayerId;

  public LayerWithThemeLayerId(T layer, ThemeLayerId themeLayerId) {
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(themeLayerId);
    this.layer = layer;
    this.themeLayerId = themeLayerId;
  }

  @Override
  public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return layer.hashCode();
  }

  public T getLayer() {
    return layer;
  }

  public ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }
}
