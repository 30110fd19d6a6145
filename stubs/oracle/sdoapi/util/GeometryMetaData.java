/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): the metadata of a geometry column (the extent of its dimensions).
 */
package oracle.sdoapi.util;

import oracle.sdoapi.geom.Envelope;

public class GeometryMetaData {

  private final Envelope extent;

  public GeometryMetaData(Envelope extent) {
    this.extent = extent;
  }

  /** the extent of the X and Y dimensions */
  public Envelope getExtent() {
    return extent;
  }
}
