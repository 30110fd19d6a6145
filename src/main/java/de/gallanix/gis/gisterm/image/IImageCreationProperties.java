/*
 * Describes a requested view: its world box, raster manager, and target pixels per world unit in x
 * and y.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.layer.datasource.RasterManager;

public interface IImageCreationProperties {
  IWorldBox getWorldBox();
  RasterManager getRasterManager();
  double getPixelsPerWorldWidth();
  double getPixelsPerWorldHeight();
}
