/*
 * Converts geometries in both directions between JTS and Oracle JGeometry, using the shapefile
 * entity model as the intermediate form. From JTS to SDO, it derives a shape type, converts the
 * geometry to an IArcEntity, and then builds a JGeometry with the given SRID. From SDO to JTS, it
 * converts to an IArcEntity, converts that to JTS through the handler's shape-level handler, and
 * finally lets the handler validate the result.
 */
package de.gallanix.gis.sdo;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.converter.ShapeToJtsConverterException;
import de.gallanix.gis.gisterm.shapefile.converter.ShapeToJtsGeometryConverter;
import de.gallanix.gis.shapefile.conversion.JtsToShapeGeometryConverter;
import de.gallanix.gis.shapefile.export.ShapeExportException;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import oracle.spatial.geometry.JGeometry;

public class JtsSdoGeometryConverter {

  /**
   * Uses the JTS geometry's own SRID.
   */
  public static JGeometry createJGeometry(Geometry geometry) throws ArcShapeException {
    return createJGeometry(geometry, geometry.getSRID());
  }

  public static JGeometry createJGeometry(Geometry geometry, int srid) throws ArcShapeException {
    ShapeType shapeType = ShapeUtilities.getShapeType(geometry);
    IArcEntity arcEntity = new JtsToShapeGeometryConverter(shapeType)
        .convertToArcGeometry(geometry);
    return new ArcEntityToJGeometryConverter().convertArcEntity(arcEntity, srid);
  }

  /**
   * Wraps each of the three checked failure types in GeometryConversionException and keeps the
   * cause. It returns the result of the handler's validate call rather than the raw converted
   * geometry.
   */
  public static Geometry createGeometry(IInvalidGeometryHandler invalidGeometryHandler,
      JGeometry jGeometry) throws GeometryConversionException {
    try {
      IArcEntity arcEntity = null;
      arcEntity = new JGeometryToArcEntityConverter().convertGeometry(jGeometry);

      Geometry geometry = new ShapeToJtsGeometryConverter(
          invalidGeometryHandler.getInvalidShapeGeometryHandler()).convert(arcEntity);
      return invalidGeometryHandler.validate(geometry);
    }
    catch (ShapeExportException e) {
      throw new GeometryConversionException(e);
    }
    catch (ShapeToJtsConverterException e) {
      throw new GeometryConversionException(e);
    }
    catch (InvalidGeometryException e) {
      throw new GeometryConversionException(e);
    }
  }

  /**
   * Validates with a DefaultInvalidGeometryHandler.
   */
  public static Geometry createGeometry(JGeometry jGeometry) throws GeometryConversionException {
    return createGeometry(new DefaultInvalidGeometryHandler(), jGeometry);
  }

}
