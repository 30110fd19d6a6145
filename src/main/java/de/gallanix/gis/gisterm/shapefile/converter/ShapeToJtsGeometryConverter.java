/*
 * Turns one shapefile record into a JTS Geometry. It dispatches on the record's shape type through
 * a local visitor, and each visit method casts the record to the matching shape class. Points and
 * multipoints become point geometries. Polylines become one LineString or a multi-line string,
 * depending on the part count. Polygons with several rings are assembled by a ShapePolygonBuilder
 * that receives the invalid-geometry handler chosen at construction, and ring errors reach callers
 * as ShapeToJtsConverterException.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidShapeGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidShapeGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.AbstractArcBoxedParts;
import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.ArcArcM;
import gis.shared.shapefile.ArcArcZ;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPointZ;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class ShapeToJtsGeometryConverter {

  /**
   * Basic constructor with default {@link IInvalidShapeGeometryHandler}.
   */
  public ShapeToJtsGeometryConverter() {
    this(new DefaultInvalidShapeGeometryHandler());
  }

  /**
   * The handler is stored as given and handed to every ShapePolygonBuilder that createPolygon
   * creates, so it only affects polygons with more than one ring.
   */
  public ShapeToJtsGeometryConverter(IInvalidShapeGeometryHandler invalidGeometryHandler) {
    this.invalidGeometryHandler = invalidGeometryHandler;
  }

  private final IInvalidShapeGeometryHandler invalidGeometryHandler;

  /**
   * The record's runtime class must match the shape type it reports, because each visit method
   * casts shape; a mismatch fails with ClassCastException.
   */
  public Geometry convert(final IArcEntity shape) throws ShapeToJtsConverterException {
    // The visit methods return void, so each one leaves its result in the geometry field for
    // convert to read after accept.
    class ShapeTypeVisitor implements IShapeTypeVisitor<ShapeToJtsConverterException> {

      /**
       * Stays null until a visit method assigns it; convert treats a null left here as impossible.
       */
      Geometry geometry = null;

      @Override
      public void visitMultiPatch(ShapeType type) {
        throw new UnsupportedOperationException("not yet implemented");
      }

      @Override
      public void visitMultiPoint(ShapeType type) {
        geometry = createMultiPoint((ArcMultipoint)shape);
      }

      @Override
      public void visitMultiPointM(ShapeType type) {
        // Measure multipoints reuse the plain conversion, so only X and Y of each point are
        // carried over.
        geometry = createMultiPoint((ArcMultipoint)shape);
      }

      @Override
      public void visitMultiPointZ(ShapeType type) {
        throw new UnsupportedOperationException("not yet implemented");
      }

      @Override
      public void visitNullShape(ShapeType type) {
        throw new UnsupportedOperationException("not yet implemented");
      }

      @Override
      public void visitPoint(ShapeType type) {
        geometry = createPoint((ArcPoint)shape);
      }

      @Override
      public void visitPointM(ShapeType type) {
        // Measure points reuse createPoint, so only X and Y reach the result.
        geometry = createPoint((ArcPoint)shape);
      }

      @Override
      public void visitPointZ(ShapeType type) {
        geometry = createPointZ((ArcPointZ)shape);
      }

      @Override
      public void visitPolyLine(ShapeType type) {
        LineString[] lineStrings = createLineString((ArcArc)shape);
        // A single part is returned as the bare LineString; zero or several parts become a
        // multi-line string, e.g. three parts give a BasicMultiLineString of three lines.
        if (lineStrings.length == 1) {
          geometry = lineStrings[0];
        }
        else {
          geometry = new BasicMultiLineString(lineStrings);
        }
      }

      @Override
      public void visitPolyLineM(ShapeType type) {
        // Same one-versus-many rule as plain polylines, but the lines come from createLineStringM.
        LineString[] lineStrings = createLineStringM((ArcArcM)shape);
        if (lineStrings.length == 1) {
          geometry = lineStrings[0];
        }
        else {
          geometry = new BasicMultiLineString(lineStrings);
        }
      }

      @Override
      public void visitPolyLineZ(ShapeType type) {
        // Z polylines share createLineString with plain polylines, using whatever coordinates each
        // part returns.
        LineString[] lineStrings = createLineString((ArcArcZ)shape);
        if (lineStrings.length == 1) {
          geometry = lineStrings[0];
        }
        else {
          geometry = new BasicMultiLineString(lineStrings);
        }
      }

      @Override
      public void visitPolygon(ShapeType type) throws ShapeToJtsConverterException {
        geometry = createPolygon((ArcPolygon)shape);
      }

      @Override
      public void visitPolygonM(ShapeType type) throws ShapeToJtsConverterException {
        // Measure polygons share createPolygon, so an InvalidGeometryException from ring assembly
        // reaches the caller as ShapeToJtsConverterException here too.
        geometry = createPolygon((ArcPolygon)shape);
      }

      @Override
      public void visitPolygonZ(ShapeType type) {
        throw new UnsupportedOperationException("not yet implemented");
      }

      public Geometry getGeometry() {
        return geometry;
      }
    };
    ShapeTypeVisitor visitor = new ShapeTypeVisitor();
    // The enum value picks which visit method runs, and that method fills visitor.geometry.
    shape.getShapeTypeEnum().accept(visitor);
    Geometry geometry = visitor.getGeometry();
    // Every visit method either assigns a non-null geometry or throws, so null here would mean
    // accept called none of them.
    if (geometry == null) {
      throw new UnreachableCodeReachedException();
    }
    return geometry;
  }

  private Point createPoint(ArcPoint arcPoint) {
    return new BasicPoint(arcPoint.getXCoord(), arcPoint.getYCoord());
  }

  private Point createPointZ(ArcPointZ arcPoint) {
    // Keeps the Z value in the coordinate; plain and measure points go through createPoint with X
    // and Y only.
    final Coordinate coordinate = new Coordinate(arcPoint.getXCoord(), arcPoint.getYCoord(), arcPoint.getZCoord());
    return new BasicPoint(coordinate);
  }

  private MultiPoint createMultiPoint(final ArcMultipoint arcMultiPoint) {
    final APoint[] arcPoints = arcMultiPoint.getAllPoints();
    // Each APoint is mapped to a point built from its public x and y fields alone.
    final Point[] resultingPoints = ArrayUtilities.transform(arcPoints, Point.class, new ITransformer<APoint, Point>() {
      @Override
      public Point transform(APoint input) {
        return new BasicPoint(input.x, input.y);
      }
    });
    return new BasicMultiPoint(resultingPoints);
  }

  private LineString[] createLineString(AbstractArcBoxedParts arcPolyline) {
    // One LineString per part, at the same index as the part; zero parts give an empty array,
    // which the polyline visits wrap in a multi-line string.
    LineString[] lineStrings = new LineString[arcPolyline.getNumParts()];
    for (int index = 0; index < lineStrings.length; index++) {
      ArcPart part = arcPolyline.getPart(index);
      lineStrings[index] = new BasicLineString(part.getCoordinates());
    }
    return lineStrings;
  }

  private LineString[] createLineStringM(ArcArcM arcPolylineM) {
    LineString[] lineStrings = new LineString[arcPolylineM.getNumParts()];
    for (int index = 0; index < lineStrings.length; index++) {
      ArcPart part = arcPolylineM.getPart(index);
      // Differs from createLineString only by taking ArcArcM and passing true as the extra
      // BasicLineString argument.
      lineStrings[index] = new BasicLineString(part.getCoordinates(), true);
    }
    return lineStrings;
  }

  private Geometry createPolygon(ArcPolygon arcPolygon) throws ShapeToJtsConverterException {
    try {
      ShapePolygonBuilder builder = new ShapePolygonBuilder(invalidGeometryHandler);
      // A single ring becomes the shell directly, whatever its winding, so this path bypasses the
      // builder and its invalid-geometry handler.
      if (arcPolygon.getNumParts() == 1) {
        ArcPart part = arcPolygon.getPart(0);
        BasicLinearRing ring = new BasicLinearRing(part.getCoordinates());
        return new BasicPolygon(ring);
      }
      for (int i = 0; i < arcPolygon.getNumParts(); i++) {
        ArcPart part = arcPolygon.getPart(i);
        BasicLinearRing ring = new BasicLinearRing(part.getCoordinates());
        // Clockwise rings are treated as shells and the others as holes; e.g. parts wound [cw,
        // ccw, cw] give two outer rings and one hole, from which createPolygons builds the result.
        if (part.isClockwise()) {
          builder.addOuterRing(ring);
        }
        else {
          builder.addHole(ring);
        }
      }
      return builder.createPolygons();
    }
    catch (InvalidGeometryException e) {
      // Errors from ring construction or assembly are rewrapped, so callers of convert only have
      // to handle the converter's checked exception.
      throw new ShapeToJtsConverterException(e);
    }
  }
 
}
