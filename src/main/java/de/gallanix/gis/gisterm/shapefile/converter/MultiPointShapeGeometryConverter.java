/*
 * Converts a multipoint shape record into a BasicMultiPoint by copying each point, swapping x and
 * y when the coordinate system is 0. The record must be an ArcMultipoint, or the cast throws
 * ClassCastException. Any coordinate system other than 0 or 1 raises ShapeException.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.IArcEntity;

public class MultiPointShapeGeometryConverter implements IShapeGeometryConverter {

  @Override
  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    Envelope bBox;
    // A supplied box takes precedence; the record's own box is converted only when the supplied
    // box is null.
    if (defBBox == null) {
      bBox = ShapeUtilities.convertArcBoxToBoundingBox(arcEntity.getBoundingBox(), coordSys);
    }
    else {
      bBox = defBBox;
    }
    APoint[] pnts = ((ArcMultipoint) arcEntity).getAllPoints();

    Point[] allPoints = new Point[pnts.length];
    if (coordSys == 0) {

      for (int i = 0; i < pnts.length; i++) {
        // System 0 swaps the axes, so a point with x=3, y=7 becomes BasicPoint(7, 3).
        allPoints[i] = new BasicPoint(pnts[i].y, pnts[i].x);
      }
    }
    else if (coordSys == 1) {
      for (int i = 0; i < pnts.length; i++) {
        allPoints[i] = new BasicPoint(pnts[i].x, pnts[i].y);
      }
    }
    else {
      throw new ShapeException("Invalid coordinate system.");
    }

    return new BasicMultiPoint(bBox, allPoints);
  }
}
