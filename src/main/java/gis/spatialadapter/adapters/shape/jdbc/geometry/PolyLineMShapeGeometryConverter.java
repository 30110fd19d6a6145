/*
 * Builds line geometry from an ArcArcM entity: a single BasicLineString when there is one part,
 * and a BasicMultiLineString otherwise. Each part's coordinate sequence goes through
 * getCoordinates, which applies the coordinate system to it. The bounding box is either the
 * caller's box or the entity's converted box, and only the multi-part result uses it.
 */
package gis.spatialadapter.adapters.shape.jdbc.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcArcM;
import gis.shared.shapefile.IArcEntity;

public class PolyLineMShapeGeometryConverter implements IShapeGeometryConverter {

  public Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox, byte coordSys) throws ShapeException {
    ArcArcM arcArcM = (ArcArcM) arcEntity;
    int nParts = arcArcM.getNumParts();
    LineString[] lines = new LineString[nParts];
    Envelope bBox;
    if (defBBox == null) {
      bBox = ShapeUtilities.convertArcBoxToBoundingBox(arcArcM.getBoundingBox(), coordSys);
    } else {
      bBox = defBBox;
    }

    // With exactly one part the result is a plain line string, not a collection holding one line.
    if (nParts == 1) {
      BasicCoordinateSequence coordinates = arcArcM.getPart(0).getCoordinates();
      return new BasicLineString(getCoordinates(coordinates, coordSys), true);
    } else {
      // Zero parts also land here: the loop does not run, and an empty BasicMultiLineString with
      // the box is returned.
      LineString[] allLines = new LineString[nParts];
      for (int i = 0; i < nParts; i++) {
        BasicCoordinateSequence coordinates = arcArcM.getPart(i).getCoordinates();
        allLines[i] = new BasicLineString(getCoordinates(coordinates, coordSys), true);
      }
      return new BasicMultiLineString(bBox, allLines);
    }
  }
  
  // coordinate system 1 keeps x and y, 0 swaps them
  private static CoordinateSequence getCoordinates(BasicCoordinateSequence coordinates, byte coordSys) throws ShapeException {
    if (coordSys == 1) {
      // Hands on the part's own sequence object instead of building a new one.
      return coordinates;
    } else if (coordSys == 0) {
      // Builds a new sequence with the X and Y arrays exchanged and the Z values left in place.
      return new BasicCoordinateSequence(coordinates.getYs(), coordinates.getXs(), coordinates.getZs());
    } else {
      throw new ShapeException("Invalid coordinate system.");
    }
  }


}
