/*
 * Immutable holder pairing a raster map display with its toolbar, passed where an
 * IMapDisplayContext is expected, such as in feature info requests. Neither argument is checked
 * for null.
 */
package gis.gisterm.gcore.display.algorithm;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;

public final class MapRasterDisplayContext implements IMapDisplayContext {
  private final IMapRasterDisplay display;
  private final IDisplayToolbar displayToolbar;

  public MapRasterDisplayContext(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    this.display = display;
    this.displayToolbar = displayToolbar;
  }

  @Override
  public IMapRasterDisplay getDisplay() {
    return this.display;
  }

  @Override
  public IDisplayToolbar getDisplayToolbar() {
    return this.displayToolbar;
  }
}
