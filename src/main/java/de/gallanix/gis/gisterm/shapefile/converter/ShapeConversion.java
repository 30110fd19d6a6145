package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.core.geometry.basic.Raster;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.ArcGeometryFromRecordFactory;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

/**
 * Static helpers between raw shape records, shapefile entities and geometries.
 */
public class ShapeConversion {

  /**
   * Maps the shape type's base type to a GeometryType. Types without a base type map to NONE.
   */
  public static GeometryType getGeometryDataTypeFromShapeType(int shapeType) {

    ShapeType byValue = ShapeType.getByValue(shapeType);
    final BaseGeometryType baseType = byValue.getBaseType();

    if (baseType == null) {
      return GeometryType.NONE;
    }
    // A one-element array lets the anonymous visitor hand back its result.
    final GeometryType[] type = new GeometryType[1];
    baseType.accept(new IBaseGeometryTypeVisitor() {

      @Override
      public void visitPolygon(BaseGeometryType visitedGeometryType) {
        type[0] = GeometryType.POLYGON;
      }

      @Override
      public void visitPoint(BaseGeometryType visitedGeometryType) {
        type[0] = GeometryType.POINT;
      }

      @Override
      public void visitLine(BaseGeometryType visitedGeometryType) {
        type[0] = GeometryType.LINE;
      }

    });

    // This is null unless accept calls one of the three visit methods.
    return type[0];
  }

  /**
   * Creates a Geometry according to <code>arcEntity</code>. <code>defBBox</code>, if not null, is used instead of the box in
   * <code>arcEntity</code>.
   * 
   * @param arcEntity
   *          the shapefile object
   * @param defBBox
   *          an optional bounding box
   * @param coordSys
   *          the coordinate system type
   * @return a corresponding object of type Geometry
   * @throws ShapeException
   *           if an error occured in translation (invalid coordinate type, invalid polygon, ...)
   */
  private static Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    // For unsupported types the factory already throws UnsupportedOperationException, before this
    // null check is reached.
    IShapeGeometryConverter converter = ShapeGeometryConverterFactory.createConverter(arcEntity.getShapeTypeEnum());

    if (converter == null) {
      throw new ShapeException("Invalid or unsupported shape type: " + arcEntity.getShapeTypeEnum() + ".");
    }

    return converter.createGeometry(arcEntity, defBBox, coordSys);
  }

  /**
   * Creates a Geometry according to <code>shpRaw</code>. <code>defBBox</code>, if not null, is used instead of the box in the
   * shape record.
   * 
   * @param shpRaw
   *          the raw representation of the shape record
   * @param defBBox
   *          an optional bounding box
   * @param coordSys
   *          the coordinate system type
   * @return a corresponding object of type Geometry
   * @throws ShapeException
   *           if an error occured in translation (invalid coordinate type, invalid polygon, ...)
   */
  public static Geometry createGeometryFromRawShape(byte[] shpRaw, Envelope defBBox, byte coordSys) throws ShapeException {
    try {
      IArcEntity entity = ArcGeometryFromRecordFactory.create(shpRaw);
      return ShapeConversion.createGeometry(entity, defBBox, coordSys);
    }
    catch (ArcShapeException arcShapeException) {
      throw new ShapeException(arcShapeException.getMessage());
    }
  }

  /**
   * Reverse direction: only Point, LineString and Polygon convert. coordSys 0 swaps x and y, as
   * the reading converters do.
   */
  public static gis.shared.shapefile.IArcEntity convertGeometricPrimitiveToShape(Geometry geometry, byte coordSys)
      throws ShapeException {
    // In JTS a LinearRing is a LineString, so rings take the line branch. Multi geometries are
    // GeometryCollections, so they reach the collection branch and throw.
    if (geometry instanceof Point) {
      Point point = (Point) geometry;
      double[] pCoords = { point.getX(), point.getY() };
      if (coordSys == 0) {
        return new ArcPoint(pCoords[1], pCoords[0]);
      }
      else if (coordSys == 1) {
        return new ArcPoint(pCoords[0], pCoords[1]);
      }
      else {
        throw new ShapeException("Invalid coordinate system.");
      }
    }
    else if (geometry instanceof LineString) {
      LineString lineString = (LineString) geometry;
      // A line string becomes a single-part ArcArc.
      ArcArc arcPolyLine = new ArcArc();
      arcPolyLine.addPolylinePart(lineString2ArcPart(lineString, coordSys));
      return arcPolyLine;
    }
    else if (geometry instanceof Polygon) {
      Polygon polygon = (Polygon) geometry;
      ArcPart exteriorPart = lineString2ArcPart(polygon.getExteriorRing(), coordSys);
      ArcPart[] holeParts = new ArcPart[polygon.getNumInteriorRing()];
      for (int i = 0; i < holeParts.length; i++) {
        LineString hole = polygon.getInteriorRingN(i);
        holeParts[i] = lineString2ArcPart(hole, coordSys);
      }
      // The exterior part comes first, then the holes in the polygon's own order.
      return new ArcPolygon(exteriorPart, holeParts);
    }
    else if (geometry instanceof Raster) {
      throw new ShapeException("Cannot convert raster to shape.");
    }
    else if (geometry instanceof GeometryCollection) {
      throw new ShapeException("Cannot convert GeometryCollection to shape.");
    }
    else {
      throw new ShapeException("Invalid or unknown geometry type: " + geometry.getClass().getName() + ".");
    }
  }

  private static ArcPart lineString2ArcPart(LineString lineString, byte coordSys) throws ShapeException {
    CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
    // Axis order for coordSys is left to ShapeUtilities.
    return new ArcPart(ShapeUtilities.convertNormalizedCoordinateSequenceToArcCoordinateSequence(coordinateSequence, coordSys));
  }

}
