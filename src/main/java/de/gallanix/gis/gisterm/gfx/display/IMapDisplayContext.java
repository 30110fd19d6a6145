/*
 * Gives access to a map raster display and a display toolbar. NullFeatureInfoDisplayContext
 * answers both with null.
 */
package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;

public interface IMapDisplayContext {

  public IMapRasterDisplay getDisplay();

  public IDisplayToolbar getDisplayToolbar();

}
