/*
 * Serializable holder for one raster plane ID, fixed at construction and never changed.
 */
package gis.gistermserver.management;

import java.io.Serializable;

public class RasterConstraint implements Serializable {

  private final int planeID;

  public RasterConstraint(int rasterPlaneID) {
    this.planeID = rasterPlaneID;
  }

  public int getRasterPlaneID() {
    return this.planeID;
  }

}
