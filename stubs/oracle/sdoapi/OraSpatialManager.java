/*
 * Stand-in for oracle.sdoapi.OraSpatialManager (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): entry point of the API.
 */
package oracle.sdoapi;

import oracle.sdoapi.geom.CurveString;
import oracle.sdoapi.geom.Envelope;
import oracle.sdoapi.geom.Geometry;
import oracle.sdoapi.geom.GeometryCollection;
import oracle.sdoapi.geom.GeometryFactory;
import oracle.sdoapi.geom.InvalidGeometryException;
import oracle.sdoapi.geom.LineString;
import oracle.sdoapi.geom.MultiLineString;
import oracle.sdoapi.geom.MultiPoint;
import oracle.sdoapi.geom.MultiPolygon;
import oracle.sdoapi.geom.Point;
import oracle.sdoapi.geom.Polygon;
import oracle.sdoapi.sref.SpatialReference;

public final class OraSpatialManager {

  private OraSpatialManager() {
  }

  /**
   * @return a new factory of simple in-memory geometries without spatial reference
   */
  public static GeometryFactory getGeometryFactory() {
    return new SimpleGeometryFactory();
  }

  private static final class SimpleGeometryFactory implements GeometryFactory {

    private SpatialReference spatialReference;

    @Override
    public Point createPoint(final double x, final double y) {
      return new SimplePoint(x, y);
    }

    @Override
    public LineString createLineString(double[] xy) throws InvalidGeometryException {
      if (xy.length < 4 || xy.length % 2 != 0) {
        throw new InvalidGeometryException("A line string needs at least two points");
      }
      return new SimpleLineString(xy.clone());
    }

    @Override
    public Polygon createPolygon(LineString exterior, LineString[] interiors) throws InvalidGeometryException {
      if (exterior == null) {
        throw new InvalidGeometryException("A polygon needs an exterior ring");
      }
      CurveString[] rings = new CurveString[1 + (interiors == null ? 0 : interiors.length)];
      rings[0] = exterior;
      for (int i = 1; i < rings.length; i++) {
        rings[i] = interiors[i - 1];
      }
      return new SimplePolygon(rings);
    }

    @Override
    public GeometryCollection createGeometryCollection(Geometry[] elements) throws InvalidGeometryException {
      if (elements.length == 0) {
        throw new InvalidGeometryException("An empty collection has no type");
      }
      Class<?> kind = elements[0] instanceof Point ? Point.class
          : elements[0] instanceof LineString ? LineString.class : elements[0] instanceof Polygon ? Polygon.class : null;
      for (Geometry element : elements) {
        if (kind == null || !kind.isInstance(element)) {
          kind = null;
        }
      }
      if (kind == Point.class) {
        return new SimpleMultiPoint(elements);
      }
      if (kind == LineString.class) {
        return new SimpleMultiLineString(elements);
      }
      if (kind == Polygon.class) {
        return new SimpleMultiPolygon(elements);
      }
      return new SimpleCollection(elements);
    }

    @Override
    public SpatialReference getSpatialReference() {
      return spatialReference;
    }

    @Override
    public void setSpatialReference(SpatialReference spatialReference) {
      this.spatialReference = spatialReference;
    }
  }

  private static Envelope envelope(double[] xy) {
    double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (int i = 0; i + 1 < xy.length; i += 2) {
      minX = Math.min(minX, xy[i]);
      maxX = Math.max(maxX, xy[i]);
      minY = Math.min(minY, xy[i + 1]);
      maxY = Math.max(maxY, xy[i + 1]);
    }
    return new Envelope(minX, minY, maxX, maxY);
  }

  private static Envelope union(Geometry[] parts) {
    double[] corners = new double[4 * parts.length];
    for (int i = 0; i < parts.length; i++) {
      Envelope e = parts[i].getEnvelope();
      corners[4 * i] = e.getMinX();
      corners[4 * i + 1] = e.getMinY();
      corners[4 * i + 2] = e.getMaxX();
      corners[4 * i + 3] = e.getMaxY();
    }
    return envelope(corners);
  }

  private static final class SimplePoint implements Point {

    private final double x;

    private final double y;

    SimplePoint(double x, double y) {
      this.x = x;
      this.y = y;
    }

    @Override
    public double getX() {
      return x;
    }

    @Override
    public double getY() {
      return y;
    }

    @Override
    public Envelope getEnvelope() {
      return new Envelope(x, y, x, y);
    }

    @Override
    public int getDimensionality() {
      return 0;
    }
  }

  private static final class SimpleLineString implements LineString {

    private final double[] xy;

    SimpleLineString(double[] xy) {
      this.xy = xy;
    }

    @Override
    public double[] getOrdArray(int dimension) {
      double[] values = new double[xy.length / 2];
      for (int i = 0; i < values.length; i++) {
        values[i] = xy[2 * i + dimension];
      }
      return values;
    }

    @Override
    public int getNumPoints() {
      return xy.length / 2;
    }

    @Override
    public boolean isClosed() {
      return xy[0] == xy[xy.length - 2] && xy[1] == xy[xy.length - 1];
    }

    @Override
    public Envelope getEnvelope() {
      return envelope(xy);
    }

    @Override
    public int getDimensionality() {
      return 1;
    }
  }

  private static final class SimplePolygon implements Polygon {

    private final CurveString[] rings;

    SimplePolygon(CurveString[] rings) {
      this.rings = rings;
    }

    @Override
    public int getNumRings() {
      return rings.length;
    }

    @Override
    public CurveString[] getRingArray() {
      return rings.clone();
    }

    @Override
    public Envelope getEnvelope() {
      return rings[0].getEnvelope();
    }

    @Override
    public int getDimensionality() {
      return 2;
    }
  }

  private static class SimpleCollection implements GeometryCollection {

    private final Geometry[] elements;

    SimpleCollection(Geometry[] elements) {
      this.elements = elements.clone();
    }

    @Override
    public int getNumGeometries() {
      return elements.length;
    }

    @Override
    public Geometry getGeometryAt(int index) {
      return elements[index];
    }

    @Override
    public Envelope getEnvelope() {
      return union(elements);
    }

    @Override
    public int getDimensionality() {
      int dimensionality = 0;
      for (Geometry element : elements) {
        dimensionality = Math.max(dimensionality, element.getDimensionality());
      }
      return dimensionality;
    }
  }

  private static final class SimpleMultiPoint extends SimpleCollection implements MultiPoint {

    SimpleMultiPoint(Geometry[] elements) {
      super(elements);
    }
  }

  private static final class SimpleMultiLineString extends SimpleCollection implements MultiLineString {

    SimpleMultiLineString(Geometry[] elements) {
      super(elements);
    }
  }

  private static final class SimpleMultiPolygon extends SimpleCollection implements MultiPolygon {

    SimpleMultiPolygon(Geometry[] elements) {
      super(elements);
    }
  }
}
