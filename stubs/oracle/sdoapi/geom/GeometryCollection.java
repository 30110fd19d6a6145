/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a collection of geometries.
 */
package oracle.sdoapi.geom;

public class GeometryCollection extends Geometry {

  private final Geometry[] geometries;

  public GeometryCollection(Geometry[] geometries) throws InvalidGeometryException {
    if (geometries == null || geometries.length == 0) {
      throw new InvalidGeometryException("A geometry collection needs at least one element");
    }
    for (Geometry geometry : geometries) {
      if (geometry == null) {
        throw new InvalidGeometryException("A geometry collection cannot hold null");
      }
    }
    this.geometries = geometries.clone();
  }

  public int getNumGeometries() {
    return geometries.length;
  }

  public Geometry getGeometryAt(int index) {
    return geometries[index];
  }

  @Override
  public Envelope getEnvelope() {
    Envelope envelope = geometries[0].getEnvelope();
    for (int i = 1; i < geometries.length; i++) {
      envelope = envelope.expand(geometries[i].getEnvelope());
    }
    return envelope;
  }
}
