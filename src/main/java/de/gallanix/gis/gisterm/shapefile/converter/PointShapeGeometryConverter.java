/*
 * Converts a single-point shape record into a BasicPoint, keeping x and y for coordinate system 1
 * and swapping them for 0; other values raise ShapeException. The record must be an ArcPoint.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.IArcEntity;

public class PointShapeGeometryConverter implements IShapeGeometryConverter {

  @Override
  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    APoint pnt = ((ArcPoint) arcEntity).getPoint();
    if (coordSys == 0) {
      // Swapped order: x=3, y=7 gives BasicPoint(7, 3).
      return new BasicPoint(pnt.y, pnt.x);
    }
    else if (coordSys == 1) {
      return new BasicPoint(pnt.x, pnt.y);
    }
    else {
      throw new ShapeException("Invalid coordinate system.");
    }
  }
}
