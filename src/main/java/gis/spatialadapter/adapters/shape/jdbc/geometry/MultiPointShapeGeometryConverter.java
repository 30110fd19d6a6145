/*
 * Turns an ArcMultipoint entity into a BasicMultiPoint. Each point is copied with x and y swapped
 * or kept according to the coordinate system, and the result carries either the caller's box or
 * the entity's converted box.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.IArcEntity;

public class MultiPointShapeGeometryConverter implements IShapeGeometryConverter {

	public Geometry createGeometry(
		IArcEntity arcEntity,
		Envelope defBBox,
		byte coordSys)
		throws ShapeException {
		  
		  Envelope bBox;
		// A box given by the caller is used as it is. Otherwise the entity's own box is converted
		// with the same coordinate system.
		if (defBBox == null) {
			bBox = ShapeUtilities.convertArcBoxToBoundingBox(arcEntity.getBoundingBox(), coordSys);
		} else {
			bBox = defBBox;
		}

		// The entity must be an ArcMultipoint, or the cast throws ClassCastException.
		APoint pnts[] = ((ArcMultipoint) arcEntity).getAllPoints();
		Point[] allPoints = new Point[pnts.length];
		// coordinate system 0 swaps x and y, 1 keeps them
		if (coordSys == 0) {
			// With coordSys 0, a point with x 3 and y 7 is built as BasicPoint(7, 3).
			for (int i = 0; i < pnts.length; i++)
				allPoints[i] = new BasicPoint(pnts[i].y, pnts[i].x);
		} else if (coordSys == 1) {
			for (int i = 0; i < pnts.length; i++)
				allPoints[i] = new BasicPoint(pnts[i].x, pnts[i].y);
		} else {
			throw new ShapeException("Invalid coordinate system.");
		}

		return new BasicMultiPoint(bBox, allPoints);
	}
}
