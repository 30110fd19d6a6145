package gis.gisterm.map.layer.datasource.content;

import de.gallanix.gis.core.srs.Srs;

import gis.gisterm.map.primitives.IWorldImage;

/**
 * Raster data of a layer together with its spatial reference system.
 */
public interface IRasterLayerContent {

  /**
   * The reference system that belongs to the world image.
   */
  public Srs getSrs();

  public IWorldImage getWorldImage();
}
