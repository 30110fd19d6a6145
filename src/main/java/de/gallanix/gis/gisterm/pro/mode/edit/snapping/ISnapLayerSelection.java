/*
 * Contract for choosing the layer that editing snaps to. It offers the candidate list, the current
 * choice, supporting-point visibility and change listeners, plus dispose to release the selection.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;

public interface ISnapLayerSelection {

  void addSnappingListener(ISnappingListener listener);

  ISnapItem getSnapLayer();

  ISnapItem[] getSnapLayerList();

  boolean hasSnappingLayerSelected();

  void removeSnappingListener(ISnappingListener listener);

  void setSnapLayer(ISnapItem snapItem, boolean supportingPoint);

  void setSupportingPointsVisible(boolean visible);

  void setSnapLayer(ISnapItem snapItem);

  void dispose();
}
