/*
 * Builds JTS envelopes, closed rectangular rings and polygons using the project's Basic geometry
 * classes. The constructor is private, so all access goes through the static methods. Each polygon
 * overload ends in the private array version, which treats the first ring as the shell and the
 * remaining rings as holes.
 */
package de.gallanix.gis.core.geometry.basic;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;

import java.util.List;

public class BasicGeometryFactory {

  private BasicGeometryFactory() {
    super();
  }

  public static Envelope createEnvelope(
      double xMin,
      double yMin,
      double xMax,
      double yMax) {
    // The JTS Envelope constructor takes both x bounds first and then both y bounds, so the
    // arguments are reordered here.
    return new Envelope(xMin, xMax, yMin, yMax);
  }

  /**
   * Converts an Envelope instance to a Geometry instance.
   * 
   * @param bBox
   *          An Envelope instance.
   * @return Resulting Geometry instance.
   */
  public static Geometry createGeometryFromEnvelope(Envelope bBox) {
    // Make the box a rectangle
    double[] xArray = {
        bBox.getMinX(),
        bBox.getMinX(),
        bBox.getMaxX(),
        bBox.getMaxX(),
        bBox.getMinX()
    };

    // Paired with xArray, the corners run (minX,minY), (minX,maxY), (maxX,maxY), (maxX,minY) and
    // then repeat the first corner to close the ring.
    double[] yArray = {
        bBox.getMinY(),
        bBox.getMaxY(),
        bBox.getMaxY(),
        bBox.getMinY(),
        bBox.getMinY()
    };

    // The result is the closed five-point ring itself, returned as a Geometry.
    return createLinearRing(xArray, yArray);
  }

  private static LinearRing createLinearRing(double[] xArray, double[] yArray) {
    return new BasicLinearRing(xArray, yArray);
  }

  public static Polygon createPolygon(LinearRing[] rings) {
    return createPolygon(null, rings);
  }

  private static Polygon createPolygon(Envelope predefinedEnvelope, LinearRing[] rings) {
    // rings must hold at least one ring. An empty array makes the inner array size -1 and throws.
    // A single ring gives a polygon with no holes.
    LinearRing[] innerRings = new LinearRing[rings.length - 1];
    System.arraycopy(rings, 1, innerRings, 0, rings.length - 1);
    return new BasicPolygon(predefinedEnvelope, rings[0], innerRings);
  }

  public static Polygon createPolygon(List<LinearRing> rings) {
    return createPolygon((Envelope) null, rings);
  }

  public static Polygon createPolygon(Envelope predefinedEnvelope, List<LinearRing> rings) {
    // The list is copied into an array, so the same shell-then-holes split applies to lists.
    return createPolygon(predefinedEnvelope, rings.toArray(new LinearRing[rings.size()]));
  }
}
