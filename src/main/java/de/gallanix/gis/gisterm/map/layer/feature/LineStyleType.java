/*
 * Pairs a line signature type with a line style as one immutable value with value equality; the
 * constructor rejects null parts, so the other methods need no null checks.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

import net.gallanix.commons.core.util.Ensure;

/**
 * Line signature type together with the dash pattern, a value object.
 */
public class LineStyleType {

  private final LineSignatureType signatureType;
  private final LineStyle lineStyle;

  public LineStyleType(LineSignatureType signatureType, LineStyle lineStyle) {
    Ensure.ensureArgumentNotNull(signatureType);
    Ensure.ensureArgumentNotNull(lineStyle);
    this.signatureType = signatureType;
    this.lineStyle = lineStyle;
  }

  public LineSignatureType getSignatureType() {
    return signatureType;
  }

  public LineStyle getLineStyle() {
    return lineStyle;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LineStyleType)) {
      return false;
    }
    LineStyleType other = (LineStyleType) obj;
    return signatureType == other.signatureType && lineStyle == other.lineStyle;
  }

  @Override
  public int hashCode() {
    // LineSignatureType is an enum, and enum hash codes are identity based, so this value can
    // differ between runs and must not be stored.
    return signatureType.hashCode() * 31 + lineStyle.hashCode();
  }

  @Override
  public String toString() {
    return signatureType + "/" + lineStyle; //$NON-NLS-1$
  }
}
