/*
 * Collects outer rings and holes, then assembles them into polygons. Callers must add all rings
 * before calling createPolygons, because that call removes each hole it places from the shared
 * hole list. A lone outer ring takes every hole without any containment test. With several outers,
 * each outer in insertion order takes the holes its polygon contains, and any holes left over go
 * to the invalid-geometry handler's fallback.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidShapeGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class ShapePolygonBuilder {

  private final static Logger logger = Logging.getLogger(ShapePolygonBuilder.class);

  private final List<LinearRing> outerRings = new ArrayList<LinearRing>();

  /**
   * A LinkedList, because holes are removed through the iterator while polygons are built.
   */
  private final List<LinearRing> holes = new LinkedList<LinearRing>();

  private final IInvalidShapeGeometryHandler invalidGeometryHandler;

  public ShapePolygonBuilder(IInvalidShapeGeometryHandler invalidGeometryHandler) {
    this.invalidGeometryHandler = invalidGeometryHandler;
  }

  public void addOuterRing(LinearRing outerRing) {
    Ensure.ensureArgumentNotNull(outerRing);
    outerRings.add(outerRing);
  }

  public void addHole(LinearRing hole) {
    Ensure.ensureArgumentNotNull(hole);
    holes.add(hole);
  }

  public Geometry createPolygons() throws InvalidGeometryException {
    // Zero outers fall through to the loop below: with no holes the result is an empty
    // multipolygon, and with holes it goes to the fallback.
    if (outerRings.size() == 1) {
      LinearRing[] holeRings = holes.toArray(new LinearRing[holes.size()]);
      return new BasicPolygon(outerRings.get(0), holeRings);
    }

    Polygon[] polygons = new Polygon[outerRings.size()];
    for (int i = 0; i < polygons.length; i++) {
      polygons[i] = createPolygon(outerRings.get(i));
    }
    if (holes.size() != 0) {
      // this means: there is no polygon for at least one hole
      logger.error("Error in shapefile: No polygon for at least one hole found near coordinate " + holes.get(0).getCoordinateN(0) + ". - Trying to repair in order to load shapefile anyway.");
      return invalidGeometryHandler.runNoOuterRingWithHolesFallBack(polygons, holes);
    }

    return new BasicMultiPolygon(polygons);
  }

  private Polygon createPolygon(LinearRing outerRing) {
    BasicPolygon polygon = new BasicPolygon(outerRing);
    List<LinearRing> boundaries = new ArrayList<LinearRing>();
    for (Iterator<LinearRing> iterator = holes.iterator(); iterator.hasNext();) {
      LinearRing hole = iterator.next();
      // Removing the hole stops later outers from also claiming it, so the first containing outer
      // in the order they were added keeps it.
      if (polygon.contains(hole)) {
        boundaries.add(hole);
        iterator.remove();
      }
    }

    LinearRing[] holeRings = boundaries.toArray(new LinearRing[boundaries.size()]);
    return new Polygon(outerRing, holeRings, outerRing.getFactory());
  }

}
