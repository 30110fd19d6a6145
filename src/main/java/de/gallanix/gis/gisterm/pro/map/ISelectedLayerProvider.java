/*
 * Supplies the currently selected layer to code that needs it.
 */
package de.gallanix.gis.gisterm.pro.map;

import gis.gisterm.gcore.GenericLayer;

public interface ISelectedLayerProvider {
  public GenericLayer getSelectedLayer();
}
