package gis.gistermserver.abstraction;


import java.util.Enumeration;
import java.util.Vector;

/**
 * gistermServer's class for raster data
 * 
 */
public class RasterType extends GeometryAttributeMetaData {

  private static final long serialVersionUID = 1L;

  /**
   * Type code passed to setType by every constructor.
   */
  public static final byte RASTERGEOMETRY = 101;
  
  public static final int DATATYPE_RASTER_DEM_1 = 10; 
  public static final int DATATYPE_RASTER_DEM_5 = 11;
  public static final int DATATYPE_RASTER_DEM_30 = 12;
  public static final int DATATYPE_RASTER_DEM_50 = 13;

  private final boolean is_color;

  /**
   * Vector storing several detailed resolution of the raster file
   */
  private Vector<PyramidPlane> pyramidPlanes;
  
  private int demType;


  /**
   * demType stays 0 here, which matches none of the DATATYPE_RASTER_DEM_* values.
   */
  public RasterType(final short id, final String name, final String description, final String unit, final boolean optional, final boolean visible,
   final double baseScale, final double minScale, final double maxScale, final boolean color, final Vector<PyramidPlane> pyramidPlanes, final GeometryIndexElem sourceMetaData) {
    super(id, name, description, unit, optional, visible, true, de.gallanix.gis.core.geometry.GeometryType.RASTER,
        de.gallanix.gis.core.geometry.SimpleGeometryType.UNKNOWN, baseScale, minScale, maxScale, sourceMetaData);
    setType(RasterType.RASTERGEOMETRY);

    this.is_color = color;

    // The vector is kept as given, so the caller and this instance share it and both see planes
    // added later. null becomes an empty vector.
    if (pyramidPlanes != null) {
      this.pyramidPlanes = pyramidPlanes;
    }
    else {
      this.pyramidPlanes = new Vector<>(2);
    }
  }

  public RasterType(final String name, final String description, final String unit, final boolean optional, final boolean visible, final double baseScale,
    final double minScale, final double maxScale, final boolean color, final Vector<PyramidPlane> pyramidPlanes, final GeometryIndexElem sourceMetaData) {
    // Short.MIN_VALUE is used as the id when none is given.
    this(Short.MIN_VALUE, name, description, unit, optional, visible, baseScale, minScale, maxScale, color, pyramidPlanes, sourceMetaData);
  }
  
  public RasterType(final short id, final String name, final String description, final String unit, final boolean optional, final boolean visible,
      final double baseScale, final double minScale, final double maxScale, final boolean color, final Vector<PyramidPlane> pyramidPlanes, final GeometryIndexElem sourceMetaData,
      final int demType) {
    super(id, name, description, unit, optional, visible, true, de.gallanix.gis.core.geometry.GeometryType.RASTER,
        de.gallanix.gis.core.geometry.SimpleGeometryType.UNKNOWN, baseScale, minScale, maxScale, sourceMetaData);
    setType(RasterType.RASTERGEOMETRY);

    this.demType = demType;
    this.is_color = color;

    if (pyramidPlanes != null) {
      this.pyramidPlanes = pyramidPlanes;
    }
    else {
      this.pyramidPlanes = new Vector<>(2);
    }
  }

  @Override
  public String getTypeName() {
    // Returns a new String on each call, so compare it with equals rather than ==.
    return new String("Raster geometry");
  }



  public boolean isColor() {
    return this.is_color;
  }

  public int getNumberOfPyramidPlanes() {
    return this.pyramidPlanes.size();
  }

  /**
   * Get the first pyramid plane visible at given scale.
   * 
   * @param scale scale level
   * @return the first plane visible at the given scale level, or null if
   * there is none.
   */
  public PyramidPlane getVisiblePyramidPlane(final double scale) {

    // Planes are checked in list order. When scale ranges overlap, the earliest matching plane
    // wins.
    for (final PyramidPlane pl : this.pyramidPlanes) {
      if (pl.isVisibleAtScale(scale)) {
        return pl;
      }
    }

    return null;
  }

  /**
   * Get best visible pyramid plane at given scale.
   * 
   * @param scale scale level
   * 
   * @return the plane visible at the given scale level. If there is none, the
   * plane whose minimum or maximum scale lies nearest to the given scale is
   * returned, or null if there are no planes.
   */
  public PyramidPlane getNearestPyramidPlane(final double scale) {
    // Falls back to the plane with a bound nearest to the scale. For example, with planes [1000,
    // 5000] and [10000, 50000] and scale 7000, the distances are 6000, 2000, 3000 and 43000, so
    // the first plane is returned. Because the comparison is strict, ties keep the earlier plane.
    // An empty list returns null.
    PyramidPlane pl, minDistPlane = null;
    double minDist;
    minDist = Double.MAX_VALUE;

    pl = getVisiblePyramidPlane(scale);
    if (pl != null) {
      return pl;
    }

    for (final PyramidPlane pyramidPlane : this.pyramidPlanes) {
      if (Math.abs(pyramidPlane.getMinScale() - scale) < minDist) {
        minDist = Math.abs(pyramidPlane.getMinScale() - scale);
        minDistPlane = pyramidPlane;
      }
      if (Math.abs(pyramidPlane.getMaxScale() - scale) < minDist) {
        minDist = Math.abs(pyramidPlane.getMaxScale() - scale);
        minDistPlane = pyramidPlane;
      }
    }

    return minDistPlane;
  }

  /**
   * Get pyramid plane with given ID.
   * 
   * @param planeID the ID of the plane that is sought.
   * 
   * @return the pyramid plane that has the given ID or null if such a plane
   * does not exist.
   */
  public PyramidPlane getPyramidPlane(final int planeID) {

    for (final PyramidPlane pl : this.pyramidPlanes) {
      if (pl.getPlaneID() == planeID) {
        return pl;
      }
    }

    return null;
  }

  /**
   * The Enumeration runs over the live vector, not over a copy.
   */
  public Enumeration<PyramidPlane> getAllPyramidPlanes() {
    return this.pyramidPlanes.elements();
  }

  /**
   * IDs are not checked for duplicates. If a plane with an existing ID is appended,
   * getPyramidPlane still returns the earlier one.
   */
  public final void addPyramidPlane(final PyramidPlane plane) {
    this.pyramidPlanes.add(plane);
  }
  
  public void setDEMType(final int type) {
    this.demType = type;
  }
  
  public int getDEMType() {
    return this.demType;
  }
}
