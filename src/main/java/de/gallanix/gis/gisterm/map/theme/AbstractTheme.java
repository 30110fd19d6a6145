/*
 * Base for themes that hold an array of layers. It checks and stores that array, answers
 * membership and a deprecated single-layer lookup from it, and passes data-provider caching start
 * and stop to every layer's provider. Subclasses supply the layers through the constructor or
 * setAllLayers and build the rest of the theme contract on getAllLayers.
 */
package de.gallanix.gis.gisterm.map.theme;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractTheme implements ITheme {

  private GenericLayer[] layers;

  public AbstractTheme(GenericLayer[] layers) {
    setAllLayers(layers);
  }

  @Override
  public final GenericLayer[] getAllLayers() {
    // Returns the stored array itself, not a copy.
    return layers;
  }

  @Override
  public final boolean contains(GenericLayer layer) {
    return ArrayUtilities.contains(layers, layer);
  }

  /**
   * The constructor and subclasses both go through this method, so the same argument checks apply
   * to every layer array.
   */
  protected final void setAllLayers(GenericLayer[] layers) {
    Ensure.ensureArgumentNotNull(layers);
    Ensure.ensureArgumentArrayContentsNotNull(layers);
    this.layers = layers;
  }

  @Override
  @Deprecated
  public final GenericLayer getSingleActiveLayer() {
    // A lone layer is returned whether or not it is visible. Otherwise the first visible layer is
    // returned, and null means none is visible; an empty array also gives null.
    final GenericLayer[] allLayers = getAllLayers();
    if (allLayers.length == 1) {
      return allLayers[0];
    }
    for (int i = 0; i < allLayers.length; i++) {
      if (allLayers[i].isVisible()) {
        return allLayers[i];
      }
    }
    return null;
  }

  @Override
  public void startDataProviderCaching() {
    for (GenericLayer layer : getAllLayers()) {
      layer.getDataProvider().startCaching();
    }
  }

  @Override
  public void stopDataProviderCaching() {
    for (GenericLayer layer : getAllLayers()) {
      layer.getDataProvider().stopCaching();
    }
  }

}
