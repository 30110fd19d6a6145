/*
 * Converts an Oracle JGeometry into the shapefile entity model. The SDO type code picks a visitor
 * callback, and that callback picks the plain, measured (M) or Z variant of a point, multipoint,
 * polyline or polygon. The measured check always runs before the Z check, so a geometry that
 * reports both becomes an M entity. Points are read from the point array. The other kinds are read
 * from the ordinate array, element by element for polylines and polygons. Collections and unknown
 * types fail with ShapeExportException.
 */
package de.gallanix.gis.sdo;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.shapefile.export.ShapeExportException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.ArcArcM;
import gis.shared.shapefile.ArcArcZ;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.ArcMultipointM;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPointM;
import gis.shared.shapefile.ArcPointZ;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.ArcPolygonM;
import gis.shared.shapefile.ArcPolygonZ;
import gis.shared.shapefile.IArcArc;
import gis.shared.shapefile.IArcEntity;
import gis.shared.shapefile.IArcPolygon;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import oracle.spatial.geometry.JGeometry;

public class JGeometryToArcEntityConverter implements ITargetGeometryToArcEntityConverter<JGeometry> {

  /**
   * Like {@link #convertGeometry(JGeometry)}, with the failure wrapped.
   */
  @Override
  public IArcEntity convert(final JGeometry geometry) throws TargetGeometryToArcEntityConverterException {
    try {
      return convertGeometry(geometry);
    }
    catch (ShapeExportException e) {
      throw new TargetGeometryToArcEntityConverterException(e);
    }
  }

  /**
   * Builds a one-shot visitor that captures the geometry, lets the enum constant for the type code
   * call back into it, and returns what that callback stored. getBySdoType matches only the last
   * digit of the code and throws IllegalArgumentException when nothing matches, so an unmatched
   * code never reaches the visitor.
   */
  public IArcEntity convertGeometry(final JGeometry geometry) throws ShapeExportException {

    final ISdoGeometryTypeVisitor<IArcEntity, ShapeExportException> visitor = new ISdoGeometryTypeVisitor<IArcEntity, ShapeExportException>() {
      // Result slot that exactly one visit method writes. It stays null until accept has run, so
      // getResult only has a meaning after dispatch.
      private IArcEntity entity;

      @Override
      public void visitCollection(final SdoGeometryType type) throws ShapeExportException {
        throw new ShapeExportException("Unsupported type: collection"); //$NON-NLS-1$
      }

      @Override
      public void visitPoint(final SdoGeometryType type) {
        if (SdoUtilities.isMeasured(geometry)) {
          entity = createPointM(geometry);
        }
        else if (SdoUtilities.isZValueProvided(geometry)) {
          entity = createPointZ(geometry);
        }
        else {
          entity = createPoint(geometry);
        }
      }

      @Override
      public void visitMultiPoint(final SdoGeometryType type) {
        if (SdoUtilities.isMeasured(geometry)) {
          entity = createMultiPointM(geometry);
        }
        else if (SdoUtilities.isZValueProvided(geometry)) {
          // Z-valued multipoints are rejected here with an unchecked exception rather than
          // converted.
          throw new UnsupportedOperationException();
        }
        else {
          entity = createMultiPoint(geometry);
        }
      }

      @Override
      public void visitCurve(final SdoGeometryType type) throws ShapeExportException {
        setEntityToPolyLine();
      }

      @Override
      public void visitMultiCurve(final SdoGeometryType type) throws ShapeExportException {
        setEntityToPolyLine();
      }

      @Override
      public void visitPolygon(final SdoGeometryType type) throws ShapeExportException {
        setEntityToPolygon();
      }

      @Override
      public void visitMultiPolygon(final SdoGeometryType type) throws ShapeExportException {
        setEntityToPolygon();
      }

      // Shared by curve and multicurve: both become a polyline with one part per SDO element.
      private void setEntityToPolyLine() throws ShapeExportException {
        if (SdoUtilities.isMeasured(geometry)) {
          entity = createPolyLineM(geometry);
        }
        else if (SdoUtilities.isZValueProvided(geometry)) {
          entity = createPolyLineZ(geometry);
        }
        else {
          entity = createPolyLine(geometry);
        }
      }

      // Shared by polygon and multipolygon: both become a polygon whose parts are sorted into
      // outer rings and holes by element type.
      private void setEntityToPolygon() throws ShapeExportException {
        if (SdoUtilities.isMeasured(geometry)) {
          entity = createPolygonM(geometry);
        }
        else if (SdoUtilities.isZValueProvided(geometry)) {
          entity = createPolygonZ(geometry);
        }
        else {
          entity = createPolygon(geometry);
        }
      }

      @Override
      public IArcEntity getResult() {
        return entity;
      }

      @Override
      public void visitUnkown(SdoGeometryType sdoGeometryType) throws ShapeExportException {
        throw new ShapeExportException("Unsupported type: collection"); //$NON-NLS-1$
      }

    };
    // Order matters: accept must store the entity before getResult reads it.
    SdoGeometryType.getBySdoType(geometry.getType()).accept(visitor);
    return visitor.getResult();
  }

  /**
   * Splits the flat ordinate array into points of width dimension and keeps only the first two
   * ordinates of each. Example: 6 ordinates with dimension 3 give 2 points, built from indexes 0,1
   * and 3,4. Indexes 2 and 5 are dropped here and are read separately by getValues when measures
   * are needed.
   */
  private APoint[] getPoints(final JGeometry geometry) {
    final double[] ordinatesArray = geometry.getOrdinatesArray();
    final int dimension = geometry.getDimensions();
    final APoint[] points = new APoint[ordinatesArray.length / dimension];
    for (int i = 0; i < points.length; i++) {
      points[i] = new APoint(ordinatesArray[dimension * i], ordinatesArray[dimension * i + 1]);
    }
    return points;
  }

  private double[] getValues(final JGeometry geometry, final int valueIndex) {
    final double[] ordinates = geometry.getOrdinatesArray();
    final int dimension = geometry.getDimensions();
    return getValues(ordinates, dimension, valueIndex);
  }

  /**
   * Takes every dimension-th ordinate, starting at valueIndex. Example: ordinates {1,2,3,4,5,6}
   * with dimension 3 and valueIndex 2 yield {3,6}. The integer division ignores a trailing
   * incomplete tuple.
   */
  private double[] getValues(final double[] ordinates, final int dimension, final int valueIndex) {
    double[] values = new double[ordinates.length / dimension];
    for (int i = 0; i < values.length; i++) {
      values[i] = ordinates[dimension * i + valueIndex];
    }
    return values;
  }

  /**
   * Builds one part from the ordinates of the element at elementIndex. With more than two
   * dimensions, the third ordinate of each tuple becomes the z sequence, and any further ordinates
   * are not carried over.
   */
  private ArcPart createPart(final JGeometry geometry, final int elementIndex) {
    double[] ordinates = SdoUtilities.getOrdinates(geometry, elementIndex);
    int dimension = geometry.getDimensions();
    double[] xValues = getValues(ordinates, dimension, 0);
    double[] yValues = getValues(ordinates, dimension, 1);
    if (dimension > 2) {
        double[] zValues = getValues(ordinates, dimension, 2);
        return new ArcPart(new BasicCoordinateSequence(xValues, yValues, zValues));
    }
    return new ArcPart(new BasicCoordinateSequence(xValues, yValues));

  }

  private ArcPoint createPoint(final JGeometry geometry) {
    final double[] point = geometry.getPoint();
    return new ArcPoint(point[0], point[1]);
  }

  /**
   * The third point ordinate is taken as the measure value.
   */
  private ArcPointM createPointM(final JGeometry geometry) {
    final double[] point = geometry.getPoint();
    return new ArcPointM(point[0], point[1], point[2]);
  }

  /**
   * The third point ordinate is taken as the z value.
   */
  private ArcPointZ createPointZ(final JGeometry geometry) {
    final double[] point = geometry.getPoint();
    return new ArcPointZ(point[0], point[1], point[2]);
  }

  private ArcPolygon createPolygon(final JGeometry geometry) throws ShapeExportException {
    final ArcPolygon polygon = new ArcPolygon();
    addPolygonParts(geometry, polygon);
    return polygon;
  }

  private ArcPolygonM createPolygonM(final JGeometry geometry) throws ShapeExportException {
    final ArcPolygonM polygon = new ArcPolygonM();
    addPolygonParts(geometry, polygon);
    return polygon;
  }

  private ArcPolygonZ createPolygonZ(final JGeometry geometry) throws ShapeExportException {
    final ArcPolygonZ polygon = new ArcPolygonZ();
    addPolygonParts(geometry, polygon);
    return polygon;
  }

  /**
   * Validates each element and routes its part into the polygon by element type. Exterior rings
   * and plain polygon elements become outer parts, and interior rings become holes. The first bad
   * element aborts the whole conversion with ShapeExportException. The message reports the type or
   * interpretation entry of that element's triplet in the element info array.
   */
  private void addPolygonParts(final JGeometry geometry, final IArcPolygon polygon)
      throws ShapeExportException {
    for (int i = 0; i < SdoUtilities.getElementCount(geometry); i++) {
      final ArcPart part = createPart(geometry, i);
      final SdoElementType elementType = SdoUtilities.getElementType(geometry, i);
      if (elementType == null) {
        throw new ShapeExportException("invalid element type: " + geometry.getElemInfo()[3 * i + 1]); //$NON-NLS-1$
      }
      // Only the straight-line interpretation is accepted; any other interpretation is rejected.
      if (!SdoUtilities.isStraightLines(geometry, i)) {
        throw new ShapeExportException("invalid line type: " + geometry.getElemInfo()[3 * i + 2]); //$NON-NLS-1$
      }
      elementType.accept(new ISdoElementTypeVisitor() {
        @Override
        public void visitPolygon(SdoElementType type) {
          visitExteriorRing(type);
        }

        @Override
        public void visitExteriorRing(SdoElementType type) {
          polygon.addOuterPart(part);
        }

        @Override
        public void visitInteriorRing(SdoElementType type) {
          polygon.addHolePart(part);
        }

        // A line-string element inside a polygon geometry raises UnreachableCodeReachedException
        // instead of a ShapeExportException.
        @Override
        public void visitLineString(SdoElementType type) {
          throw new UnreachableCodeReachedException();
        }
      });
    }
  }

  private ArcArc createPolyLine(final JGeometry geometry) throws ShapeExportException {
    final ArcArc polyline = new ArcArc();
    addPolylineParts(geometry, polyline);
    return polyline;

  }

  private ArcArcM createPolyLineM(final JGeometry geometry) throws ShapeExportException {
    final ArcArcM polyline = new ArcArcM();
    addPolylineParts(geometry, polyline);
    return polyline;
  }

  private ArcArcZ createPolyLineZ(final JGeometry geometry) throws ShapeExportException {
    final ArcArcZ polyline = new ArcArcZ();
    addPolylineParts(geometry, polyline);
    return polyline;
  }

  /**
   * Each element must be a line string with straight segments. Every accepted element becomes one
   * polyline part, kept in element order.
   */
  private void addPolylineParts(final JGeometry geometry, final IArcArc polyline)
      throws ShapeExportException {
    for (int i = 0; i < SdoUtilities.getElementCount(geometry); i++) {
      final ArcPart part = createPart(geometry, i);
      final SdoElementType elementType = SdoUtilities.getElementType(geometry, i);
      if (elementType != SdoElementType.LINE_STRING) {
        throw new ShapeExportException("invalid element type: " + geometry.getElemInfo()[3 * i + 1]); //$NON-NLS-1$
      }
      if (!SdoUtilities.isStraightLines(geometry, i)) {
        throw new ShapeExportException("invalid line type: " + geometry.getElemInfo()[3 * i + 2]); //$NON-NLS-1$
      }
      polyline.addPolylinePart(part);
    }
  }

  private ArcMultipoint createMultiPoint(final JGeometry geometry) {
    return new ArcMultipoint(getPoints(geometry));
  }

  /**
   * The measures come from the third ordinate of each tuple, in the same order as the points
   * array.
   */
  private ArcMultipointM createMultiPointM(final JGeometry geometry) {
    return new ArcMultipointM(getPoints(geometry), getValues(geometry, 2));
  }

}
