/*
 * Holds the outcome of one conversion: the layer list, which must not be null, and the zoom
 * extent, which is left unchecked and is null when no extent was derived.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.util.Ensure;

public class SpatialConversionResult {

  private final IWorldBox extent;
  private final FeatureLayerList layerList;

  public SpatialConversionResult(FeatureLayerList layerList, IWorldBox extent) {
    Ensure.ensureArgumentNotNull(layerList);
    this.layerList = layerList;
    this.extent = extent;
  }

  public IWorldBox getExtent() {
    return extent;
  }

  public FeatureLayerList getLayerList() {
    return layerList;
  }
}
