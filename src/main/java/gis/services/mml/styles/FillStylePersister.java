package gis.services.mml.styles;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;

/**
 * The fill style in map files: written as its key number; read from the key number or the style
 * name (any case).
 */
public final class FillStylePersister {

  private FillStylePersister() {
  }

  public static String getPersistenceKey(FillStyle style) {
    return String.valueOf(style.getKey());
  }

  /**
   * @return the style of the key, SOLID if the key is null
   * @throws IllegalArgumentException if the key names no style
   */
  public static FillStyle restoreByKey(String key) {
    if (key == null) {
      return FillStyle.SOLID;
    }
    String value = key.trim();
    for (FillStyle style : FillStyle.values()) {
      if (style.name().equalsIgnoreCase(value) || String.valueOf(style.getKey()).equals(value)) {
        return style;
      }
    }
    throw new IllegalArgumentException("Unknown fill style '" + key + "'"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
