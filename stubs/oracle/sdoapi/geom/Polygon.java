/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a polygon of an exterior ring followed by its interior rings.
 */
package oracle.sdoapi.geom;

public class Polygon extends Geometry {

  private final CurveString[] rings;

  public Polygon(CurveString exteriorRing, CurveString[] interiorRings) throws InvalidGeometryException {
    if (exteriorRing == null) {
      throw new InvalidGeometryException("A polygon needs an exterior ring");
    }
    int interior = interiorRings == null ? 0 : interiorRings.length;
    rings = new CurveString[interior + 1];
    rings[0] = exteriorRing;
    for (int i = 0; i < interior; i++) {
      rings[i + 1] = interiorRings[i];
    }
    for (CurveString ring : rings) {
      if (ring == null || ring.getNumPoints() < 3) {
        throw new InvalidGeometryException("A polygon ring needs at least 3 points");
      }
    }
  }

  public int getNumRings() {
    return rings.length;
  }

  /** the rings, the exterior ring first */
  public CurveString[] getRingArray() {
    return rings.clone();
  }

  @Override
  public Envelope getEnvelope() {
    return rings[0].getEnvelope();
  }
}
