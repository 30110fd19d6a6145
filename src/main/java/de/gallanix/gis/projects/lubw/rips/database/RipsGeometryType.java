package de.gallanix.gis.projects.lubw.rips.database;

/**
 * Geometry type ids of the RIPS geometry metadata. Ids below 1000 are shapefile shape type
 * codes, 1000 means no geometry and 1001 a raster.
 */
public enum RipsGeometryType {

  POINT(1),
  LINE(3),
  POLYGON(5),
  MULTIPOINT(8),
  POINT_Z(11),
  LINE_Z(13),
  POLYGON_Z(15),
  MULTIPOINT_Z(18),
  POINT_M(21),
  LINE_M(23),
  POLYGON_M(25),
  MULTIPOINT_M(28),
  NONE(1000),
  RASTER(1001);

  private final int ripsGeometryTypeId;

  private RipsGeometryType(int ripsGeometryTypeId) {
    this.ripsGeometryTypeId = ripsGeometryTypeId;
  }

  public int getRipsGeometryTypeId() {
    return ripsGeometryTypeId;
  }

  /**
   * Throws IllegalArgumentException for an unknown id.
   */
  public static RipsGeometryType getByRipsGeometryTypeId(int ripsGeometryTypeId) {
    for (RipsGeometryType type : values()) {
      if (type.ripsGeometryTypeId == ripsGeometryTypeId) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown RIPS geometry type id " + ripsGeometryTypeId); //$NON-NLS-1$
  }
}
