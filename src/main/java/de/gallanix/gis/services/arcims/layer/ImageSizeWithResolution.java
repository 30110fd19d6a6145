/*
 * Immutable pair of an image size and a dots-per-inch value that can serve as a key, because
 * equals and hashCode compare both fields by reflection.
 */
package de.gallanix.gis.services.arcims.layer;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ImageSizeWithResolution {

  private final Dimension imageSize;
  private final int dpi;

  /**
   * The size must be non-null; dpi is not range-checked, so zero or negative values are stored as
   * given.
   */
  public ImageSizeWithResolution(Dimension imageSize, int dpi) {
    Ensure.ensureArgumentNotNull(imageSize);
    this.imageSize = imageSize;
    this.dpi = dpi;
  }

  @Override
  public boolean equals(Object object) {
    return EqualsBuilder.reflectionEquals(this, object);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  public int getDpi() {
    return dpi;
  }

  public Dimension getImageSize() {
    return imageSize;
  }

}
