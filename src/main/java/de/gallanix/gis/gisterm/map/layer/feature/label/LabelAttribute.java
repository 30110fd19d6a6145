/*
 * Pairs an attribute name with the font its label is drawn in. Both are required to be non-null.
 * Equality and hash code use both fields, so two instances with the same name and font are
 * interchangeable as map keys.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import java.awt.Font;

import net.gallanix.commons.core.util.Ensure;

public class LabelAttribute {

  private final Font font;
  private final String name;

  public LabelAttribute(String name, Font font) {
    super();
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(font);
    this.name = name;
    this.font = font;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof LabelAttribute)) {
      return false;
    }
    final LabelAttribute other = (LabelAttribute) obj;
    return other.name.equals(name) && other.font.equals(font);
  }

  @Override
  public int hashCode() {
    // Combines the two hashes, for example name hash 5 and font hash 7 give 31*5+7 = 162.
    return 31 * name.hashCode() + font.hashCode();
  }

  public Font getFont() {
    return font;
  }

  public String getName() {
    return name;
  }
}
