/*
 * Immutable pair made of the georeferenced image returned by an image query, which is required,
 * and a legend image, which may be null.
 */
package de.gallanix.gis.webmapclient.query;

import gis.gisterm.map.primitives.IWorldImage;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public final class WebMapImageQueryResult {

  private final BufferedImage optionalLegendImage;
  private final IWorldImage worldImage;

  public WebMapImageQueryResult(IWorldImage worldImage,
                                BufferedImage optionalLegendImage) {
    Ensure.ensureArgumentNotNull(worldImage);
    this.worldImage = worldImage;
    this.optionalLegendImage = optionalLegendImage;
  }

  public IWorldImage getWorldImage() {
    return worldImage;
  }

  public BufferedImage getOptionalLegendImage() {
    return optionalLegendImage;
  }
}
