/*
 * Converts a polyline-with-measures record into a BasicLineString when it has one part, or into a
 * BasicMultiLineString when it has several, reading x, y and z from each part. Coordinate system 1
 * reuses each part's coordinate sequence unchanged, and 0 builds a new sequence with x and y
 * swapped. Other values raise ShapeException from the helper.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcArcM;
import gis.shared.shapefile.IArcEntity;

/**
 * FIXME implement measures
 */
public class PolyLineMShapeGeometryConverter implements IShapeGeometryConverter {

  @Override
  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    ArcArcM arcArcM = (ArcArcM) arcEntity;
    int nParts = arcArcM.getNumParts();
    Envelope bBox;
    if (defBBox == null) {
      bBox = ShapeUtilities.convertArcBoxToBoundingBox(arcArcM.getBoundingBox(), coordSys);
    }
    else {
      bBox = defBBox;
    }

    // The single line gets no bounding box; bBox is attached only to the multi-line result.
    if (nParts == 1) { // single part => no MultiLineString
      BasicCoordinateSequence coordinates = arcArcM.getPart(0).getCoordinates();
      return new BasicLineString(getCoordinates(coordinates, coordSys), true);
    }

    LineString[] allLines = new LineString[nParts];
    for (int i = 0; i < nParts; i++) {
      BasicCoordinateSequence coordinates = arcArcM.getPart(i).getCoordinates();
      allLines[i] = new BasicLineString(getCoordinates(coordinates, coordSys), true);
    }
    return new BasicMultiLineString(bBox, allLines);
  }

  /**
   * Returns the same instance for system 1, so the line shares the part's sequence. For system 0
   * it builds a new sequence that passes the ys as xs and the xs as ys, keeping the zs.
   */
  private static CoordinateSequence getCoordinates(BasicCoordinateSequence coordinates, byte coordSys) throws ShapeException {
    if (coordSys == 1) {
      return coordinates;
    }
    else if (coordSys == 0) {
      return new BasicCoordinateSequence(coordinates.getYs(), coordinates.getXs(), coordinates.getZs());
    }
    else {
      throw new ShapeException("Invalid coordinate system.");
    }
  }
}
