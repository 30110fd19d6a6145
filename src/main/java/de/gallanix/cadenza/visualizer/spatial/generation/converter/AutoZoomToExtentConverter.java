/*
 * Works out the map extent to zoom to after a conversion. When the presentation options enable
 * auto zoom, the extents of the layers are merged with a WorldBoxUnionBuilder, and a non-null
 * union is passed to WorldBoxUtilities.createDefaultZoomedUp; otherwise no extent is returned.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class AutoZoomToExtentConverter {

  private final PresentationOptions presentationOptions;

  public AutoZoomToExtentConverter(PresentationOptions presentationOptions) {
    Ensure.ensureArgumentNotNull(presentationOptions);
    this.presentationOptions = presentationOptions;
  }

  /**
   * Returns null in two cases: auto zoom is switched off, or the builder yields no box after all
   * layers have been added.
   */
  public IWorldBox convert(FeatureLayerList layers) {
    if (!presentationOptions.isAutoZoomToExtent()) {
      return null;
    }
    final WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (int i = 0; i < layers.size(); i++) {
      final FeatureLayer layer = layers.get(i);
      final IWorldBox layerExtent = layer.getExtent();
      // A layer whose extent is null is skipped, so it adds nothing to the union.
      if (layerExtent != null) {
        builder.add(layerExtent);
      }
    }
    final IWorldBox worldBox = builder.getWorldBox();
    if (worldBox != null) {
      return WorldBoxUtilities.createDefaultZoomedUp(worldBox);
    }
    return worldBox;
  }
}
