package de.gallanix.gis.projects.lubw.rips.database;

import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.sdo.SdoGeometryType;

/**
 * Maps RIPS geometry types to the geometry types of Oracle Spatial and of the map layers. Shape
 * lines may have several parts, so they map to multi line types; polygons may have several outer
 * rings and map to multi polygons.
 */
public class RipsUtilities {

  private RipsUtilities() {
    // static methods only
  }

  public static SdoGeometryType getSdoGeometryType(RipsGeometryType type) {
    switch (type) {
      case POINT:
      case POINT_Z:
      case POINT_M:
        return SdoGeometryType.POINT;
      case MULTIPOINT:
      case MULTIPOINT_Z:
      case MULTIPOINT_M:
        return SdoGeometryType.MULTIPOINT;
      case LINE:
      case LINE_Z:
      case LINE_M:
        return SdoGeometryType.MULTICURVE;
      case POLYGON:
      case POLYGON_Z:
      case POLYGON_M:
        return SdoGeometryType.MULTIPOLYGON;
      default:
        return SdoGeometryType.UNKOWN;
    }
  }

  public static SimpleGeometryType getSimpleGeometryType(RipsGeometryType type) {
    switch (type) {
      case POINT:
      case POINT_Z:
      case POINT_M:
        return SimpleGeometryType.POINT;
      case MULTIPOINT:
      case MULTIPOINT_Z:
      case MULTIPOINT_M:
        return SimpleGeometryType.MULTIPOINT;
      case LINE:
      case LINE_Z:
      case LINE_M:
        return SimpleGeometryType.MULTILINESTRING;
      case POLYGON:
      case POLYGON_Z:
      case POLYGON_M:
        return SimpleGeometryType.MULTIPOLYGON;
      default:
        return SimpleGeometryType.UNKNOWN;
    }
  }
}
