/*
 * Immutable run produced by StrokeIterator: a length along the line and whether that run is drawn.
 */
package de.gallanix.gis.gisterm.gfx.line.stroke;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class StrokeSegment {

  private final double size;
  private final boolean isPainted;

  public StrokeSegment(final double size, final boolean isPainted) {
    super();
    this.size = size;
    this.isPainted = isPainted;
  }

  @Override
  public boolean equals(final Object obj) {
    // Reflection compares both fields, so two segments are equal exactly when their size and
    // painted flag match.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields as equals, keeping the two consistent.
    return HashCodeBuilder.reflectionHashCode(this);
  }

  public double getSize() {
    return size;
  }

  public boolean isPainted() {
    return isPainted;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

}
