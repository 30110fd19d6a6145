/*
 * Makes a display context by wrapping the given raster display in a new
 * MapRasterDisplayDisplayContext on each call. That constructor rejects a null display.
 */
package gis.gisterm.map.display;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

public class GisTermToolbarContextFactory implements IDisplayContextFactory {

  @Override
  public IMapDisplayContext create(IMapRasterDisplay display) {
    return new MapRasterDisplayDisplayContext(display);
  }

}
