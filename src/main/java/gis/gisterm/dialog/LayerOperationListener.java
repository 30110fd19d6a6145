/*
 * Receives a NewLayerEvent through layerCreated.
 */
package gis.gisterm.dialog;

import java.util.EventListener;

public interface LayerOperationListener extends EventListener {
  public void layerCreated(NewLayerEvent event);
}
