package de.gallanix.gis.gisterm.map.legend;

import gis.gisterm.map.GenericLegendLayer;

/** Identifies classes that are interested in notifications that a layer's legend has been compiled. */
public interface ILegendListener {

  /**
   * Sent every time a set of classes in a legend is validated.
   * 
   * @param legendLayers All layers whose legend has changed.
   */
  public void legendChanged(GenericLegendLayer[] legendLayers);
}
