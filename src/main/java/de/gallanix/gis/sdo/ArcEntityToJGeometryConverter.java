/*
 * Builds an Oracle JGeometry from a shapefile entity: the shape type sets the coordinate dimension
 * and the gtype prefix, then the entity's class picks the point, multipoint or part-based branch.
 * For lines and polygons, convertParts writes one element info triple per part, while addOrdinates
 * appends that part's coordinates to a single flat ordinate array.
 */
package de.gallanix.gis.sdo;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.AbstractArcBoxedParts;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPointM;
import gis.shared.shapefile.ArcPointZ;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import oracle.spatial.geometry.JGeometry;

/**
 * Converts a shapefile entity into an Oracle JGeometry with straight-line elements: points,
 * multipoints, line strings (one element per part) and polygons (clockwise parts are exterior,
 * counter-clockwise parts interior rings). Z or M values become the third ordinate.
 */
public class ArcEntityToJGeometryConverter {

  private static final int ELEMENT_POINT = 1;
  private static final int ELEMENT_LINE_STRING = 2;
  private static final int ELEMENT_EXTERIOR_RING = 1003;
  private static final int ELEMENT_INTERIOR_RING = 2003;
  private static final int INTERPRETATION_STRAIGHT = 1;

  public JGeometry convertArcEntity(IArcEntity entity, int srid) throws ArcShapeException {
    ShapeType shapeType = entity.getShapeTypeEnum();
    if (shapeType.getBaseType() == null) {
      throw new ArcShapeException("Unsupported shape type: " + shapeType); //$NON-NLS-1$
    }
    CoordinateDimensionType dimensionType = shapeType.getDimensionType();
    // Any dimension type other than XY gets three ordinates; with the next line an XY shape gets
    // gtype base 2000, XYZ 3000 and XYM 3300, to which the SDO type code is added.
    int dimension = dimensionType == CoordinateDimensionType.XY ? 2 : 3;
    // gtype DLTT: dimension, measure position (only for M), geometry type
    int gtypeBase = dimension * 1000 + (dimensionType == CoordinateDimensionType.XYM ? 300 : 0);
    if (entity instanceof ArcPoint) {
      return new JGeometry(gtypeBase + SdoGeometryType.POINT.getSdoType(), srid,
          new int[] { 1, ELEMENT_POINT, 1 }, getPointOrdinates((ArcPoint) entity, dimension));
    }
    if (entity instanceof ArcMultipoint) {
      APoint[] points = ((ArcMultipoint) entity).getAllPoints();
      // x and y of each point in turn; the element info declares one point element at ordinate 1
      // whose third entry is the point count.
      double[] ordinates = new double[2 * points.length];
      for (int index = 0; index < points.length; index++) {
        ordinates[2 * index] = points[index].x;
        ordinates[2 * index + 1] = points[index].y;
      }
      // measures of multipoints are not accessible, so they are written in two dimensions
      return new JGeometry(2000 + SdoGeometryType.MULTIPOINT.getSdoType(), srid,
          new int[] { 1, ELEMENT_POINT, points.length }, ordinates);
    }
    if (entity instanceof AbstractArcBoxedParts) {
      return convertParts((AbstractArcBoxedParts) entity, shapeType, dimension, gtypeBase, srid);
    }
    throw new ArcShapeException("Unsupported shape type: " + shapeType); //$NON-NLS-1$
  }

  private static double[] getPointOrdinates(ArcPoint point, int dimension) {
    if (dimension == 2) {
      return new double[] { point.getXCoord(), point.getYCoord() };
    }
    // The third ordinate is the M value of an ArcPointM and otherwise the Z value, so such a point
    // must be an ArcPointZ.
    double third = point instanceof ArcPointM
        ? ((ArcPointM) point).getMCoord()
        : ((ArcPointZ) point).getZCoord();
    return new double[] { point.getXCoord(), point.getYCoord(), third };
  }

  private JGeometry convertParts(
      AbstractArcBoxedParts entity,
      ShapeType shapeType,
      int dimension,
      int gtypeBase,
      int srid) throws ArcShapeException {
    boolean polygon = shapeType.getBaseType() == BaseGeometryType.POLYGON;
    int partCount = entity.getNumParts();
    int[] elemInfo = new int[3 * partCount];
    // Sized for every point of the entity, because each part is appended after the previous one;
    // the parts' point counts must therefore add up to getNumPoints.
    double[] ordinates = new double[dimension * entity.getNumPoints()];
    int offset = 0;
    int exteriorCount = 0;
    for (int partIndex = 0; partIndex < partCount; partIndex++) {
      ArcPart part = entity.getPart(partIndex);
      int elementType = ELEMENT_LINE_STRING;
      if (polygon) {
        // A clockwise part is an exterior ring and any other an interior ring; exterior rings are
        // counted to choose the polygon type.
        boolean exterior = part.isClockwise();
        elementType = exterior ? ELEMENT_EXTERIOR_RING : ELEMENT_INTERIOR_RING;
        exteriorCount += exterior ? 1 : 0;
      }
      // Element offsets are 1-based ordinate positions: for two XY parts of 4 and 5 points the
      // triples start at 1 and 9.
      elemInfo[3 * partIndex] = offset + 1;
      elemInfo[3 * partIndex + 1] = elementType;
      elemInfo[3 * partIndex + 2] = INTERPRETATION_STRAIGHT;
      offset = addOrdinates(part.getCoordinates(), dimension, ordinates, offset);
    }
    SdoGeometryType type;
    if (polygon) {
      // More than one exterior ring gives a multipolygon and more than one line part a multicurve;
      // otherwise the result is a polygon or a curve.
      type = exteriorCount > 1 ? SdoGeometryType.MULTIPOLYGON : SdoGeometryType.POLYGON;
    }
    else {
      type = partCount > 1 ? SdoGeometryType.MULTICURVE : SdoGeometryType.CURVE;
    }
    return new JGeometry(gtypeBase + type.getSdoType(), srid, elemInfo, ordinates);
  }

  /**
   * Writes x, y and, for three dimensions, a third value per coordinate, using 0.0 when the
   * sequence has no z values; returns the next free index for the following part.
   */
  private static int addOrdinates(
      BasicCoordinateSequence coordinates,
      int dimension,
      double[] ordinates,
      int offset) {
    double[] xs = coordinates.getXs();
    double[] ys = coordinates.getYs();
    double[] zs = coordinates.getZs();
    for (int index = 0; index < xs.length; index++) {
      ordinates[offset++] = xs[index];
      ordinates[offset++] = ys[index];
      if (dimension == 3) {
        ordinates[offset++] = zs == null ? 0.0 : zs[index];
      }
    }
    return offset;
  }
}
