/*
 * Pairs a fill signature type with a fill style as one immutable value, so that two instances with
 * the same parts compare and hash alike. The constructor rejects null parts, which lets equals,
 * hashCode and toString use both fields without null checks. The shared constants cover a plain
 * solid fill, a transparent fill and an image fill.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;

import net.gallanix.commons.core.util.Ensure;

/**
 * Fill signature type together with the fill pattern, a value object.
 */
public class FillStyleType {

  public static final FillStyleType SOLID = new FillStyleType(FillSignatureType.NORMAL, FillStyle.SOLID);
  public static final FillStyleType TRANSPARENT = new FillStyleType(
      FillSignatureType.NORMAL,
      FillStyle.TRANSPARENT);
  /** An image fill; the pattern part is not used for drawing. */
  public static final FillStyleType IMAGED = new FillStyleType(FillSignatureType.IMAGE, FillStyle.SOLID);

  private final FillSignatureType signatureType;
  private final FillStyle fillStyle;

  public FillStyleType(FillSignatureType signatureType, FillStyle fillStyle) {
    Ensure.ensureArgumentNotNull(signatureType);
    Ensure.ensureArgumentNotNull(fillStyle);
    this.signatureType = signatureType;
    this.fillStyle = fillStyle;
  }

  public FillSignatureType getSignatureType() {
    return signatureType;
  }

  public FillStyle getFillStyle() {
    return fillStyle;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FillStyleType)) {
      return false;
    }
    FillStyleType other = (FillStyleType) obj;
    // Parts are compared by identity, so equal instances must hold the very same part objects; the
    // instanceof test lets a subclass instance equal a base instance.
    return signatureType == other.signatureType && fillStyle == other.fillStyle;
  }

  @Override
  public int hashCode() {
    return signatureType.hashCode() * 31 + fillStyle.hashCode();
  }

  @Override
  public String toString() {
    return signatureType + "/" + fillStyle; //$NON-NLS-1$
  }
}
