/*
 * Builds polygon geometry from an ArcPolygon entity. Every part becomes a BasicLinearRing with its
 * own converted box and normalized coordinates. With several parts, the rings marked as outer each
 * collect the remaining rings whose boxes lie within theirs as holes. Each outer ring with its
 * holes becomes one polygon, and the polygons are gathered into a BasicMultiPolygon. A single part
 * gives one polygon built from all the rings.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.geometry.basic.BasicGeometryFactory;
import gis.geometry.util.GeometryUtilities;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.IArcEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PolygonShapeGeometryConverter implements IShapeGeometryConverter {

	public Geometry createGeometry(
		IArcEntity arcEntity,
		Envelope defBBox,
		byte coordSys)
		throws ShapeException {
		int nParts = ((ArcPolygon) arcEntity).getNumParts();
		Envelope bBoxes[] = new Envelope[nParts];
		ArcPolygon p = ((ArcPolygon) arcEntity);
		LinearRing[] boundaries = new LinearRing[nParts];
		boolean[] outers = new boolean[nParts];
		int bsize = 0;
		for (int i = 0; i < nParts; i++) {
			// Each ring gets its own converted box. These boxes, not the ring coordinates, later
			// decide which holes belong to which outer ring.
			bBoxes[i] =ShapeUtilities.convertArcBoxToBoundingBox(
					p.getPart(i).getBoundingBox(),
					coordSys);

			BasicCoordinateSequence points =
				ShapeUtilities
					.convertArcCoordinateSequenceToNormalizedCoordinateSequence(
						p.getPart(i).getCoordinates(),
						coordSys);
			boundaries[i] = new BasicLinearRing(bBoxes[i], points);
		}
		if (nParts > 1) {
			// rings with orientation -1 are taken as outer boundaries
			for (int i = 0; i < nParts; i++) {
				outers[i] =
					GeometryUtilities.getOrientation(boundaries[i])
						== -1;
			}
			List polygons = new ArrayList(nParts);

			for (int i = 0; i < nParts; i++) {
				if (outers[i]) {
					Vector innerBoundaries = null;
					for (int j = 0; j < nParts; j++) {
						// Slots already set to null are skipped, so each inner ring goes to the
						// first outer ring, in part order, whose box holds it.
						if (!outers[j] && boundaries[j] != null) {
							int relPos =
								GeometryUtilities.getRelativePosition(bBoxes[i], bBoxes[j]);
							// bit 4: the inner ring's box lies within the outer one's
							if ((relPos & 4) != 0) {
								if (innerBoundaries == null)
									innerBoundaries = new Vector(1);
								innerBoundaries.add(boundaries[j]);
								// Clearing the slot stops a hole from being added to a second
								// outer ring. A hole whose box lies within no outer ring's box is
								// never used.
								boundaries[j] = null;
							}
						}
					}
					// bsize is set again for every outer ring, and it is 0 when that ring got no
					// holes.
					bsize = innerBoundaries != null ? innerBoundaries.size() : 0;
						List allboundaries = new ArrayList(bsize + 1); 
						allboundaries.add(boundaries[i]);
						for (int k = 0; k < bsize; k++) {
						    allboundaries.add(innerBoundaries.elementAt(k));
						}
						// Example: outer ring A, ring B whose box lies within A's, and outer ring
						// C give two polygons, A with hole B and C alone. When no ring has
						// orientation -1, the list stays empty.
						polygons.add(BasicGeometryFactory.createPolygon(bBoxes[i],allboundaries));
				}
			}
			// defBBox is passed on unchanged, so the result carries no computed box when the
			// caller gives none.
			return new BasicMultiPolygon(defBBox, (Polygon[]) polygons.toArray(new Polygon[polygons.size()]));
		} 
		// With a single part, all rings go to one polygon; with no part, the polygon is empty.
		return nParts == 0 ? new BasicPolygon((LinearRing) null) : BasicGeometryFactory.createPolygon(boundaries);

	}
}
