/*
 * Supplies handlers with their map raster display and a handler-reset hook.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

public interface IHandlerDisplayMode {

  IMapRasterDisplay getDisplay();

  void resetHandler();
}
