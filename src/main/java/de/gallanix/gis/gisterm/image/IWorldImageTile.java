/*
 * Map imagery tile: reports its extent, tests overlap with a box, and builds image factories per
 * view.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;

public interface IWorldImageTile {
  boolean isVisibleInWorldBox(IWorldBox box);
  IWorldImageFactory getWorldImageFactory(IImageCreationProperties properties);
  IWorldBox getExtent();
}
