/*
 * Serializable font holder that may start empty and falls back to the shared default font when
 * read.
 */
package gis.gisterm.gcore;

import java.awt.Font;
import java.io.Serializable;

public class AttributeFont implements Serializable {

  private Font f;

  public AttributeFont() {
    f = null;
  }

  public AttributeFont(final Font f) {
    this.f = f;
  }

  public void setFont(final Font f) {
    this.f = f;
  }

  /**
   * A null font is replaced by the default on read and kept, so later calls return that default
   * until setFont changes it.
   */
  public Font getFont() {
    if (f == null) {
      f = GraphicsConstants.DEFAULT_FONT;
    }
    return f;
  }
}
