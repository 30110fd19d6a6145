/*
 * Gives access to a RasterManager held by the implementing object.
 */
package de.gallanix.gis.gisterm.map.layer.raster;

import gis.gisterm.map.layer.datasource.RasterManager;

public interface IRasterManagerProvider {
	
	public RasterManager getRasterManager();

}
