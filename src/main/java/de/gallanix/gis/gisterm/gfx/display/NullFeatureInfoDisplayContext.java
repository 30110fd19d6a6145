/*
 * A context with no display and no toolbar: both getters return null, so callers must check for
 * null before using either result.
 */
package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;

public class NullFeatureInfoDisplayContext implements IMapDisplayContext {

  @Override
  public IMapRasterDisplay getDisplay() {
    return null;
  }

  @Override
  public IDisplayToolbar getDisplayToolbar() {
    return null;
  }

}
