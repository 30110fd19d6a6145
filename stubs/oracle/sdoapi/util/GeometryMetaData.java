/*
 * Stand-in for oracle.sdoapi.util.GeometryMetaData (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): the meta data of a geometry column: its extent.
 */
package oracle.sdoapi.util;

import oracle.sdoapi.geom.Envelope;

public class GeometryMetaData {

  private final Envelope extent;

  public GeometryMetaData(Envelope extent) {
    this.extent = extent;
  }

  public Envelope getExtent() {
    return extent;
  }
}
