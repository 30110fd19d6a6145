/*
 * Converts between GeometryType and the lowercase names used for geometry types in XML, reading
 * both directions from one bidirectional map. Writing always yields a string, and reading falls
 * back to GeometryType.NONE for null or unknown names.
 */
package gis.services.persistence.layer.xml;

import de.gallanix.gis.core.geometry.GeometryType;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class XmlGeometryTypeFactory {

  public static final String DATA_TYPE_NOTSPECIFIED = "not specified";

  private static final BidiMap<GeometryType, String> TYPE_NAME_MAP;
  static {
    // A BidiMap keeps its values unique: putting a second type under a name that is already
    // present removes the earlier type, so every name here must differ.
    TYPE_NAME_MAP = new DualHashBidiMap<GeometryType, String>() {
      {
        put(GeometryType.COMPLEX, "complex"); //$NON-NLS-1$
        put(GeometryType.LINE, "line"); //$NON-NLS-1$
        put(GeometryType.NONE, DATA_TYPE_NOTSPECIFIED);
        put(GeometryType.POINT, "point"); //$NON-NLS-1$
        put(GeometryType.RASTER, "raster"); //$NON-NLS-1$
        put(GeometryType.POLYGON, "polygon"); //$NON-NLS-1$
        put(GeometryType.TEXT, "text"); //$NON-NLS-1$
      }
    };
  }

  public static String convert(GeometryType geometryType) {
    final String xmlString = TYPE_NAME_MAP.get(geometryType);
    return xmlString == null ? DATA_TYPE_NOTSPECIFIED : xmlString;
  }

  public static GeometryType convert(String geometryTypeName) {
    if (geometryTypeName == null) {
      return GeometryType.NONE;
    }
    // "surface" is read as polygon
    if (geometryTypeName.toLowerCase().trim().equals("surface")) {
      return GeometryType.POLYGON;
    }
    // Names are trimmed and lowercased first, so " LINE " reads as LINE; "not specified" maps back
    // to NONE, and an unlisted name such as "curve" also yields NONE.
    final GeometryType geometryType = TYPE_NAME_MAP.getKey(geometryTypeName.toLowerCase().trim());
    return geometryType == null ? GeometryType.NONE : geometryType;
  }
}
