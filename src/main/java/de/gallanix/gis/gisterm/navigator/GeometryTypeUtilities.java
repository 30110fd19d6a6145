/*
 * Treats COMPLEX, TEXT and NONE as unsupported through a fixed set, so any other value, null
 * included, counts as supported.
 */
package de.gallanix.gis.gisterm.navigator;

import de.gallanix.gis.core.geometry.GeometryType;

import java.util.HashSet;
import java.util.Set;

public class GeometryTypeUtilities {

  private static final Set<GeometryType> UNSUPPORTED_GEOMETRY_TYPES = new HashSet<GeometryType>() {
    {
      add(GeometryType.COMPLEX);
      add(GeometryType.TEXT);
      add(GeometryType.NONE);
    }
  };

  public static boolean isUnsupportedGeometryType(GeometryType geometryType) {
    return UNSUPPORTED_GEOMETRY_TYPES.contains(geometryType);
  }

}
