/*
 * Builds line geometry from an ArcArc entity. Each part's coordinates are normalized by
 * ShapeUtilities for the coordinate system. One part gives a single BasicLineString, and several
 * parts give a BasicMultiLineString whose lines keep the parts' order. The box comes from the
 * caller or is converted from the entity's own box.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.IArcEntity;

public class PolyLineShapeGeometryConverter implements IShapeGeometryConverter {

	public Geometry createGeometry(
		IArcEntity arcEntity,
		Envelope defBBox,
		byte coordSys)
		throws ShapeException {
		int nParts = ((ArcArc) arcEntity).getNumParts();
		LineString[] lines = new LineString[nParts];
		Envelope bBox;
		if (defBBox == null) {
			bBox =
				ShapeUtilities.convertArcBoxToBoundingBox(arcEntity.getBoundingBox(), coordSys);
		} else {
			bBox = defBBox;
		}
		// The first part is converted before the branch, so the single-part case can return at
		// once. In the multi-part case this sequence becomes lines[0], and the loop starts at 1.
		BasicCoordinateSequence points = ShapeUtilities
				.convertArcCoordinateSequenceToNormalizedCoordinateSequence(
					((ArcArc) arcEntity).getPart(0).getCoordinates(),
					coordSys);
		// A single part carries the box. In the multi-part case the lines are built without
		// one, and the whole-geometry box goes to the multi line string.
		if (nParts == 1)
			return new BasicLineString(bBox, points);
		else
			lines[0] = new BasicLineString(points);

		for (int i = 1; i < nParts; i++) {
			BasicCoordinateSequence coordinates = ShapeUtilities
					.convertArcCoordinateSequenceToNormalizedCoordinateSequence(
						((ArcArc) arcEntity).getPart(i).getCoordinates(),
						coordSys);
			// Each remaining part fills its own slot, so the lines stay in the parts' order.
			lines[i] = new BasicLineString(coordinates);
		}

		return new BasicMultiLineString(bBox, lines);
	}

}
