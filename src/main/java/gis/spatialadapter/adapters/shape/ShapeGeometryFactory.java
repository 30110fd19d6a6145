/*
 * Passes through values that are already JTS geometries and returns null for anything else; the
 * bounding box is ignored and geometryToNative returns null.
 */
package gis.spatialadapter.adapters.shape;

import java.sql.Connection;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import gis.spatialadapter.IGeometryFactory;

public class ShapeGeometryFactory implements IGeometryFactory {
  public ShapeGeometryFactory() {
    super();
  }

  public Geometry createGeometry(Object geo, Envelope bBox) {
    if (geo instanceof Geometry) {
      return (Geometry) geo;
    }
    return null;
  }

  public Object geometryToNative(Connection connection, Geometry geometry) {
    return null;
  }
}
