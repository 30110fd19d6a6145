package gis.gisterm.gcore;

import java.awt.Color;

/**
 * A simple color attribute class, which extends NonNullableGraphicsAttributeReference<Color>
 */
public class AttributeColor extends NonNullableGraphicsAttributeReference<Color> {

  /**
   * Passes the color unchanged to the superclass constructor.
   */
  public AttributeColor(final Color c) {
    super(c);
  }
}
