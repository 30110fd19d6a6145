package gis.services.mml.styles;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

/**
 * The point signature type in map files: written as its key number; read from the key number or
 * the type name (any case).
 */
public final class PointSignatureTypePersister {

  private PointSignatureTypePersister() {
  }

  public static String getPersistenceKey(PointSignatureType type) {
    return String.valueOf(type.getKey());
  }

  /**
   * @return the type of the key, CIRCLE if the key is null
   * @throws IllegalArgumentException if the key names no type
   */
  public static PointSignatureType restoreByKey(String key) {
    if (key == null) {
      return PointSignatureType.CIRCLE;
    }
    String value = key.trim();
    for (PointSignatureType type : PointSignatureType.values()) {
      if (type.name().equalsIgnoreCase(value) || String.valueOf(type.getKey()).equals(value)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown point signature type '" + key + "'"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
