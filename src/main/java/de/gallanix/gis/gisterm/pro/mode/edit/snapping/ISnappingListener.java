/*
 * Callback that receives a SnappingLayerEvent when the snap layer or the offered layer list
 * changes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

public interface ISnappingListener {

  public void snappingLayerChanged(SnappingLayerEvent snappingLayerEvent);
}
