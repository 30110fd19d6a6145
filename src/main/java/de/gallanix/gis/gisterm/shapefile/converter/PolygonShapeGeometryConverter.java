/*
 * Rebuilds polygons from a polygon record whose parts are rings. Each part becomes a
 * BasicLinearRing with its own converted box, rings with orientation -1 are treated as outers, and
 * every other ring goes to an outer whose box test passes. All rings are built first, then
 * orientations are computed, then the outers are walked in part order, so a ring's index decides
 * which outer claims it. Two or more parts always yield a BasicMultiPolygon carrying defBBox as
 * given, even when it is null or when there is only one outer.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.basic.BasicGeometryFactory;
import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.IArcEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PolygonShapeGeometryConverter implements IShapeGeometryConverter {

  @Override
  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    int nParts = ((ArcPolygon) arcEntity).getNumParts();

    Envelope[] bBoxes = new Envelope[nParts];
    ArcPolygon arcPolygon = ((ArcPolygon) arcEntity);
    LinearRing[] boundaries = new LinearRing[nParts];

    boolean[] outers = new boolean[nParts];

    for (int i = 0; i < nParts; i++) {
      bBoxes[i] = ShapeUtilities.convertArcBoxToBoundingBox(arcPolygon.getPart(i).getBoundingBox(), coordSys);
      BasicCoordinateSequence points = ShapeUtilities.convertArcCoordinateSequenceToNormalizedCoordinateSequence(
        arcPolygon.getPart(i).getCoordinates(), coordSys);
      boundaries[i] = new BasicLinearRing(bBoxes[i], points);
    }

    // Zero or one part skips the orientation test. One ring goes straight into one polygon, and no
    // ring gives an empty polygon.
    if (nParts <= 1) {
      return nParts == 0 ? new BasicPolygon((LinearRing) null) : BasicGeometryFactory.createPolygon(boundaries);
    }

    // determine the orientations; rings with orientation -1 are outer rings
    for (int i = 0; i < nParts; i++) {
      outers[i] = GeometryUtilities.getOrientation(boundaries[i]) == -1;
    }

    // now use the envelopes for determining polygons and inner rings
    List<Polygon> polygons = new ArrayList<Polygon>(nParts);

    for (int i = 0; i < nParts; i++) {
      if (outers[i]) { // create a polygon from the (outer) bounding box
        List<LinearRing> innerBoundaries = null;
        // find all inner rings for this outer bounding box
        for (int j = 0; j < nParts; j++) {
          if (!outers[j] && boundaries[j] != null) {
            int relPos = GeometryUtilities.getRelativePosition(bBoxes[i], bBoxes[j]);
            // Bit value 4 of the relative position of the two boxes decides membership. The ring
            // is then set to null, so each hole is claimed by at most one outer, the first one in
            // part order. Inner rings that no outer claims end up in no polygon.
            if ((relPos & 4) != 0) {
              if (innerBoundaries == null) {
                innerBoundaries = new Vector<LinearRing>(1);
              }
              innerBoundaries.add(boundaries[j]);
              boundaries[j] = null;
            }
          }
        }
        int bsize = innerBoundaries != null ? innerBoundaries.size() : 0;
        List<LinearRing> allboundaries = new ArrayList<LinearRing>(bsize + 1);
        // The outer ring must come first, followed by the holes in the order they were claimed.
        // Example: parts A (outer), B (inner) and C (outer), with B passing the test for A, give
        // the polygons [A, B] and [C].
        allboundaries.add(boundaries[i]);
        for (int k = 0; k < bsize; k++) {
          allboundaries.add(innerBoundaries.get(k));
        }
        polygons.add(BasicGeometryFactory.createPolygon(bBoxes[i], allboundaries));
      }
    }

    return new BasicMultiPolygon(defBBox, polygons.toArray(new Polygon[polygons.size()]));
  }
}
