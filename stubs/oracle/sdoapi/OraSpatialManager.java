/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): the entry point handing out the geometry factory.
 */
package oracle.sdoapi;

import oracle.sdoapi.geom.GeometryFactory;

public final class OraSpatialManager {

  private OraSpatialManager() {
  }

  /** a new geometry factory without spatial reference */
  public static GeometryFactory getGeometryFactory() {
    return new GeometryFactory();
  }
}
