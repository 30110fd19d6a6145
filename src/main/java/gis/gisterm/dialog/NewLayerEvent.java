/*
 * Event carrying its source and a legend layer. The layer can be replaced through setLayer, so
 * later readers get whichever layer was set last.
 */
package gis.gisterm.dialog;

import gis.gisterm.map.LegendLayer;

import java.util.EventObject;

public class NewLayerEvent extends EventObject {

  private LegendLayer layer;

  public NewLayerEvent(Object source, LegendLayer layer) {
    super(source);
    this.layer = layer;
  }

  public LegendLayer getLayer() {
    return layer;
  }

  public void setLayer(LegendLayer layer) {
    this.layer = layer;
  }

}
