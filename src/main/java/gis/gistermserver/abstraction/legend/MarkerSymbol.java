/*
 * Abstract base for point symbols. It fixes the symbol type to the marker type in both the
 * constructor and getType, and narrows equals so that only another MarkerSymbol can match.
 */
package gis.gistermserver.abstraction.legend;

import java.awt.Color;

public abstract class MarkerSymbol extends Symbol implements Cloneable {

  public static final int SIMPLE_MARKER_TYPE = 0;
  public static final int CHARACTER_MARKER_TYPE = 1;
  public static final int IMAGE_MARKER_TYPE = 2;

  protected MarkerSymbol() {
    super();
  }

  protected MarkerSymbol(
      int id, String name, String descr, Color color, int size, double rotation) {
    super(id, name, descr, SYMBOLTYPE_MARKER, color, size, rotation);
  }

  @Override
  public int getType() {
    return SYMBOLTYPE_MARKER;
  }

  @Override
  public Object clone() {
    return super.clone();
  }

  @Override
  public boolean equals(Object obj) {
    return ((obj instanceof MarkerSymbol) && super.equals(obj));
  }
}
