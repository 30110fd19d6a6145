package gis.services.mml.symbols;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

/**
 * The line style in map files: written as its key number; read from the key number or the style
 * name (any case).
 */
public final class LineStylePersister {

  private LineStylePersister() {
  }

  public static String getPersistenceString(LineStyle style) {
    return String.valueOf(style.getKey());
  }

  /**
   * @return the style of the text, SOLID if the text is null
   * @throws IllegalArgumentException if the text names no style
   */
  public static LineStyle getFromPersistenceString(String text) {
    if (text == null) {
      return LineStyle.SOLID;
    }
    String value = text.trim();
    for (LineStyle style : LineStyle.values()) {
      if (style.name().equalsIgnoreCase(value) || String.valueOf(style.getKey()).equals(value)) {
        return style;
      }
    }
    throw new IllegalArgumentException("Unknown line style '" + text + "'"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
