/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): the common type of the 2D geometries, with their spatial reference.
 */
package oracle.sdoapi.geom;

import oracle.sdoapi.sref.SpatialReference;

public abstract class Geometry {

  private SpatialReference spatialReference;

  /** the bounding rectangle of the geometry */
  public abstract Envelope getEnvelope();

  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  public void setSpatialReference(SpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }
}
