/*
 * Converts a polyline record (ArcArc) into one BasicLineString or a BasicMultiLineString,
 * normalizing each part's coordinates for the given coordinate system through ShapeUtilities. Part
 * 0 is converted before the part count is checked, so the single-part path and the multi-part path
 * share it.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.IArcEntity;

public class PolyLineShapeGeometryConverter implements IShapeGeometryConverter {

  @Override
  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    int nParts = ((ArcArc) arcEntity).getNumParts();
    LineString[] lines = new LineString[nParts];
    Envelope bBox;
    if (defBBox == null) {
      bBox = ShapeUtilities.convertArcBoxToBoundingBox(arcEntity.getBoundingBox(), coordSys);
    }
    else {
      bBox = defBBox;
    }

    BasicCoordinateSequence points = ShapeUtilities
        .convertArcCoordinateSequenceToNormalizedCoordinateSequence(((ArcArc) arcEntity).getPart(0).getCoordinates(), coordSys);

    // With one part the box goes on the line itself; with several parts the lines carry no box and
    // the box goes on the collection instead.
    if (nParts == 1) {// single part => no MultiLineString
      return new BasicLineString(bBox, points);
    }

    lines[0] = new BasicLineString(points);
    // the other parts
    for (int i = 1; i < nParts; i++) {
      BasicCoordinateSequence coordinates = ShapeUtilities
          .convertArcCoordinateSequenceToNormalizedCoordinateSequence(((ArcArc) arcEntity).getPart(i).getCoordinates(), coordSys);
      lines[i] = new BasicLineString(coordinates);
    }

    return new BasicMultiLineString(bBox, lines);
  }
}
