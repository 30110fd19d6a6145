/*
 * Immutable value pairing the position of the image signature within a stroke pattern with that
 * pattern's total length in pixels.
 */
package de.gallanix.gis.gisterm.gfx.line.stroke;

public class StrokeImageSignaturAlignment {

  private final double offset;
  private final double length;

  public StrokeImageSignaturAlignment(final double offset, final double length) {
    super();
    this.offset = offset;
    this.length = length;
  }

  public double getOffset() {
    return offset;
  }

  public double getLength() {
    return length;
  }
}
