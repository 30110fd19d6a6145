package gis.gisterm.map.layer.datasource.content;

import de.gallanix.gis.core.srs.Srs;

import gis.gisterm.map.primitives.IWorldImage;

/**
 * This class acts as a container for a world image and its spatial reference
 * system.
 */
public class RasterLayerContent implements IRasterLayerContent {

  private final Srs srs;
  private final IWorldImage worldImage;

  /**
   * The image comes before the reference system here, in the opposite order to the getters. Both
   * are stored as given, with no null check.
   */
  public RasterLayerContent(IWorldImage worldImage, Srs srs) {
    this.worldImage = worldImage;
    this.srs = srs;
  }

  @Override
  public Srs getSrs() {
    return srs;
  }

  @Override
  public IWorldImage getWorldImage() {
    return worldImage;
  }
}
