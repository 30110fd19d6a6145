/*
 * Describes a snap layer change: the current layer and, when the offered list changed too, the new
 * list. A null list means only the selection changed.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;

public class SnappingLayerEvent {

  private final ISnapItem[] allSnappingLayers;
  private final ISnapItem snappingLayer;

  public SnappingLayerEvent(ISnapItem snappingLayer) {
    this(null, snappingLayer);
  }

  public SnappingLayerEvent(ISnapItem[] snappingLayers, ISnapItem snappingLayer) {
    super();
    this.allSnappingLayers = snappingLayers;
    this.snappingLayer = snappingLayer;
  }

  /**
   * True only when the event was built with a list, since the one-argument constructor passes
   * null.
   */
  public boolean layerListChanged() {
    return allSnappingLayers != null;
  }

  public ISnapItem getCurrentLayer() {
    return snappingLayer;
  }

  public ISnapItem[] getLayerList() {
    return allSnappingLayers;
  }
}
