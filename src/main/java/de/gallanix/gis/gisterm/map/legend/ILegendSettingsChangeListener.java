/*
 * Callback receiving every layer whose legend settings changed as one array.
 */
package de.gallanix.gis.gisterm.map.legend;

import gis.gisterm.map.GenericLegendLayer;

public interface ILegendSettingsChangeListener {

  public void legendSettingsChanged(GenericLegendLayer[] legendLayers);

}
