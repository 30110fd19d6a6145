/*
 * Creates a map display context for a given raster map display.
 */
package gis.gisterm.map.display;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

public interface IDisplayContextFactory {

  IMapDisplayContext create(IMapRasterDisplay display);

}
