/*
 * Turns one ArcPoint entity into a BasicPoint. x and y are swapped for coordinate system 0 and
 * kept for 1, and any other value throws ShapeException; defBBox is not used.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.IArcEntity;

public class PointShapeGeometryConverter implements IShapeGeometryConverter {

	public Geometry createGeometry(
		IArcEntity arcEntity,
		Envelope defBBox,
		byte coordSys)
		throws ShapeException {
		// The entity must be an ArcPoint, or the cast throws ClassCastException.
		APoint pnt = ((ArcPoint) arcEntity).getPoint();
		// coordinate system 0 swaps x and y, 1 keeps them
		if (coordSys == 0) {
			return new BasicPoint(pnt.y, pnt.x);
		} else if (coordSys == 1) {
			return new BasicPoint(pnt.x, pnt.y);
		} else {
			throw new ShapeException("Invalid coordinate system.");
		}

	}
}
