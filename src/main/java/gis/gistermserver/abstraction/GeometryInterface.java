package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Geometry;

/**
 * All types of geometry basic types must have this interface.
 */

public interface GeometryInterface {
  /**
   * Method to get the geometry stored in an internal data object for transfer
   * to the client.
   * @return Geometry-Object.
   */
  public Geometry getGeometry();
  
  /**
   * Get the desired type id.
   * @return short Type-ID like POINT, MULTIPOINT, MULTIPOLYGON etc. .
   */
  public short getTypeID();
}
