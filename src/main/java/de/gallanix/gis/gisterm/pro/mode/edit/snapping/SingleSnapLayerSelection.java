/*
 * Snap selection with at most one candidate: each setSnapLayer call replaces the offered list with
 * only the given item and selects it. Before the first call the list is empty.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;

public class SingleSnapLayerSelection extends AbstractSnapLayerSelection {

  private ISnapItem[] allSnapLayers;

  @Override
  public ISnapItem[] getSnapLayerList() {
    return allSnapLayers == null ? new ISnapItem[0] : allSnapLayers;
  }

  @Override
  public void setSnapLayer(ISnapItem snapItem, boolean supportingPoints) {
    if (getSnapLayer() == snapItem) {
      return;
    }
    // Must be assigned before setSnappingLayerInstance, which rejects items not in
    // getSnapLayerList. A null item gives a one-element list holding null and clears the
    // selection.
    allSnapLayers = new ISnapItem[] { snapItem };
    // Built before the switch, with getCurrentLayer() set to the newly selected layer.
    SnappingLayerEvent event = new SnappingLayerEvent(allSnapLayers, snapItem);
    setSnappingLayerInstance(snapItem, supportingPoints);
    fireSnappingLayerChangedEvent(event);
  }

  @Override
  public void setSnapLayer(ISnapItem snapItem) {
    if (getSnapLayer() == snapItem) {
      return;
    }
    allSnapLayers = new ISnapItem[] { snapItem };
    SnappingLayerEvent event = new SnappingLayerEvent(allSnapLayers, snapItem);
    setSnappingLayerInstance(snapItem);
    fireSnappingLayerChangedEvent(event);
  }

  @Override
  public void dispose() {
    setSupportingPointsVisible(false);
  }
}
