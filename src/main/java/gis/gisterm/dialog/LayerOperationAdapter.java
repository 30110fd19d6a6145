/*
 * No-op implementation, so subclasses override only the callbacks they need.
 */
package gis.gisterm.dialog;

public class LayerOperationAdapter implements LayerOperationListener {

  @Override
  public void layerCreated(NewLayerEvent event) {
  }

}
