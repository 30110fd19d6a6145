/*
 * Supplies the raster image set that a raster renderer should draw.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import de.gallanix.gis.gisterm.map.layer.raster.RasterImageSet;

public interface IRasterImageSetProvider {

  public RasterImageSet getRasterImageSet();

}
