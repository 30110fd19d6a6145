/*
 * Builds JTS envelopes, rings and polygons from plain coordinates, using BasicLinearRing and
 * BasicPolygon as the concrete types. Every public polygon overload ends in the private array
 * variant, which takes the first ring as the shell and the rest as holes.
 */
package gis.geometry.basic;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;

import java.util.List;

public class BasicGeometryFactory {

  private BasicGeometryFactory() {
    // discourage factory instantiation
  }

  public static Envelope createEnvelope(double xMin, double yMin, double xMax, double yMax) {
    // Envelope's constructor takes both x bounds before both y bounds, so the arguments are
    // reordered here.
    return new Envelope(xMin, xMax, yMin, yMax);
  }

  public static Geometry createGeometryFromEnvelope(Envelope bBox) {
    // Corners run min/min, min/max, max/max, max/min, and the fifth point repeats the first to
    // close the ring; the result is a ring, not a polygon.
    double[] xArray = {bBox.getMinX(), bBox.getMinX(), bBox.getMaxX(), bBox.getMaxX(), bBox.getMinX()};
    double[] yArray = {bBox.getMinY(), bBox.getMaxY(), bBox.getMaxY(), bBox.getMinY(), bBox.getMinY()};
    return createLinearRing(xArray, yArray);
  }

  private static LinearRing createLinearRing(double[] xArray, double[] yArray) {
    return new BasicLinearRing(xArray, yArray);
  }

  public static Polygon createPolygon(LinearRing[] rings) {
    return createPolygon(null, rings);
  }

  private static Polygon createPolygon(Envelope predefinedEnvelope, LinearRing[] rings) {
    // For three rings, two are copied as holes; an empty array gives length -1 and throws
    // NegativeArraySizeException.
    LinearRing[] innerRings = new LinearRing[rings.length - 1];
    System.arraycopy(rings, 1, innerRings, 0, rings.length - 1);
    return new BasicPolygon(predefinedEnvelope, rings[0], innerRings);
  }

  public static Polygon createPolygon(List<LinearRing> rings) {
    return createPolygon((Envelope)null, rings);
  }

  public static Polygon createPolygon(Envelope predefinedEnvelope, List<LinearRing> rings) {
    return createPolygon(predefinedEnvelope, rings.toArray(new LinearRing[rings.size()]));
  }
}
