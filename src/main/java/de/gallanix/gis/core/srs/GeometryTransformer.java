package de.gallanix.gis.core.srs;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;

import de.gallanix.gis.core.geometry.GeometryVisitorAdapter;
import de.gallanix.gis.core.geometry.IGeometryVisitor;
import de.gallanix.gis.gisterm.geometry.BasicGeometryCollection;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;

import org.geotools.factory.Hints;
import org.geotools.referencing.FactoryFinder;
import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.CoordinateOperation;
import org.opengis.referencing.operation.CoordinateOperationFactory;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.OperationNotFoundException;
import org.opengis.referencing.operation.TransformException;

public class GeometryTransformer {

  private final MathTransform mathTransform;

  private static MathTransform createMathTransform(CoordinateReferenceSystem sourceCrs, CoordinateReferenceSystem targetCrs)
      throws OperationNotFoundException, FactoryException {
    // LENIENT_DATUM_SHIFT lets GeoTools build the operation even when datum-shift parameters
    // between the two systems are unknown, ignoring the shift instead of throwing.
    Hints hints = new Hints(Hints.LENIENT_DATUM_SHIFT, Boolean.TRUE);
    final CoordinateOperationFactory coFactory = FactoryFinder.getCoordinateOperationFactory(hints);
    final CoordinateOperation coordinateOperation = coFactory.createOperation(sourceCrs, targetCrs);
    return coordinateOperation.getMathTransform();
  }

  public GeometryTransformer(CoordinateReferenceSystem sourceCrs, CoordinateReferenceSystem targetCrs)
      throws OperationNotFoundException, FactoryException {
    // The transform is built in a static helper because no instance method can run before the
    // delegating this(...) call.
    this(createMathTransform(sourceCrs, targetCrs));
  }

  public GeometryTransformer(MathTransform mathTransform) {
    this.mathTransform = mathTransform;
  }

  public Geometry transform(Geometry source) throws TransformException {

    // Declared as a local class so its visit methods can reach the enclosing transformer's
    // helpers. transformedGeometry holds the result of the most recent visit.
    class TransformationVisitor implements IGeometryVisitor {
      Geometry transformedGeometry;

      @Override
      public void visitPoint(Point geometry) {
        try {
          transformedGeometry = transformPoint(geometry);
        }
        catch (TransformException e) {
          // Wrapped because the visitor overrides declare no checked exceptions; transform unwraps
          // it again.
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitLineString(LineString geometry) {
        try {
          transformedGeometry = transformLineString(geometry);
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitPolygon(Polygon geometry) {
        try {
          transformedGeometry = transformPolygon(geometry);
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitLinearRing(LinearRing geometry) {
        try {
          Coordinate[] coordinates = transformCoordinates(geometry.getCoordinates());
          // Handled apart from line strings so a ring stays a BasicLinearRing instead of becoming
          // a plain BasicLineString.
          transformedGeometry = new BasicLinearRing(new CoordinateArraySequence(coordinates));
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitMultiPolygon(MultiPolygon geometry) {
        try {
          // Members keep their order, so index n of the result corresponds to index n of the
          // source.
          Polygon[] polygons = new Polygon[geometry.getNumGeometries()];
          for (int index = 0; index < polygons.length; index++) {
            polygons[index] = transformPolygon((Polygon)geometry.getGeometryN(index));
          }
          transformedGeometry = new BasicMultiPolygon(polygons);
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitMultiLineString(MultiLineString geometry) {
        try {
          LineString[] strings = new LineString[geometry.getNumGeometries()];
          for (int index = 0; index < strings.length; index++) {
            strings[index] = transformLineString((LineString)geometry.getGeometryN(index));
          }
          transformedGeometry = new BasicMultiLineString(strings);
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }
      }

      @Override
      public void visitMultiPoint(MultiPoint geometry) {
        try {
          Point[] points = new Point[geometry.getNumGeometries()];
          for (int index = 0; index < points.length; index++) {
            points[index] = transformPoint((Point)geometry.getGeometryN(index));
          }
          transformedGeometry = new BasicMultiPoint(points);
        }
        catch (TransformException e) {
          throw new RuntimeException(e);
        }

      }

      @Override
      public void visitGeometryCollection(GeometryCollection geometry) {
        // A single child visitor is reused, because each visit overwrites its transformedGeometry,
        // which is read right afterwards. Nested collections recurse through new visitors, and an
        // inner failure's RuntimeException passes through unchanged.
        TransformationVisitor visitor = new TransformationVisitor();
        Geometry[] geometries = new Geometry[geometry.getNumGeometries()];
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
          GeometryVisitorAdapter.visitGeometry(geometry.getGeometryN(i), visitor);
          geometries[i] = visitor.transformedGeometry;
        }
        transformedGeometry = new BasicGeometryCollection(geometries);
      }
    }
    TransformationVisitor transformationVisitor = new TransformationVisitor();
    try {
      GeometryVisitorAdapter.visitGeometry(source, transformationVisitor);
    }
    catch (RuntimeException e) {
      // Only one cause level is inspected. That suffices because each visitor throws its wrapper
      // directly and nested collections pass it on without rewrapping. Other runtime exceptions
      // propagate unchanged.
      if (e.getCause() instanceof TransformException) {
        throw (TransformException)e.getCause();
      }
      throw e;
    }
    return transformationVisitor.transformedGeometry;
  }

  private LineString transformLineString(LineString lineString) throws TransformException {
    Coordinate[] coordinates = transformCoordinates(lineString.getCoordinates());
    return new BasicLineString(new CoordinateArraySequence(coordinates));
  }

  private Polygon transformPolygon(Polygon polygon) throws TransformException {
    // Exterior and interior rings are transformed separately, each in one batch call, and
    // reassembled in the same order.
    LinearRing geometry = new BasicLinearRing(new CoordinateArraySequence(transformCoordinates(polygon.getExteriorRing()
        .getCoordinates())));
    LinearRing[] interiorRings = new LinearRing[polygon.getNumInteriorRing()];
    for (int index = 0; index < interiorRings.length; index++) {
      Coordinate[] coordinates = transformCoordinates(polygon.getInteriorRingN(index).getCoordinates());
      LinearRing interiorRing = new BasicLinearRing(new CoordinateArraySequence(coordinates));
      interiorRings[index] = interiorRing;
    }
    return new BasicPolygon(geometry, interiorRings);
  }

  /**
   * Reads result with a stride of the target dimension count. A third value becomes z and any
   * further values are skipped, while a 2D target yields coordinates whose z is NaN. Example:
   * target 2, result [10,20,30,40] and pointCount 2 give (10,20) and (30,40).
   */
  private Coordinate[] toCoordinates(double[] result, int pointCount) {
    Coordinate[] coordinates = new Coordinate[pointCount];
    int coordinateValueCount = mathTransform.getTargetDimensions();
    for (int index = 0; index < pointCount; index++) {
      int startIndex = coordinateValueCount * index;
      if (coordinateValueCount > 2) {
        coordinates[index] = new Coordinate(result[startIndex], result[startIndex + 1], result[startIndex + 2]);
      }
      else {
        coordinates[index] = new Coordinate(result[startIndex], result[startIndex + 1]);
      }
    }
    return coordinates;
  }

  /**
   * Interleaves coordinates with a stride of the source dimension count: x, y, and z only when
   * there are more than two dimensions, with any slots beyond the third left at 0. Example:
   * (1,2),(3,4) in 2D give [1,2,3,4].
   */
  private double[] toDoubleArray(Coordinate[] coordinates) {
    int sourceDimensions = mathTransform.getSourceDimensions();
    double[] srcPts = new double[coordinates.length * sourceDimensions];
    for (int index = 0; index < coordinates.length; index++) {
      int startIndex = (index) * sourceDimensions;
      Coordinate coordinate = coordinates[index];
      srcPts[startIndex] = coordinate.x;
      srcPts[startIndex + 1] = coordinate.y;
      if (sourceDimensions > 2) {
        srcPts[startIndex + 2] = coordinate.z;
      }
    }
    return srcPts;
  }

  private Coordinate[] transformCoordinates(Coordinate[] points) throws TransformException {
    int pointCount = points.length;
    double[] srcPts = toDoubleArray(points);
    // Sized by the target dimensions, which may differ from the source's; for example, a 2D-to-3D
    // transform needs three slots per point.
    double[] result = new double[pointCount * mathTransform.getTargetDimensions()];
    // Transforms all pointCount points in a single call, reading and writing from offset 0.
    mathTransform.transform(srcPts, 0, result, 0, pointCount);
    return toCoordinates(result, pointCount);
  }

  private Point transformPoint(Point point) throws TransformException {
    // A point is treated as a one-element coordinate array so it reuses the batch path.
    Coordinate[] cs = {point.getCoordinate()};
    cs = transformCoordinates(cs);
    return new BasicPoint(cs[0]);
  }

}
