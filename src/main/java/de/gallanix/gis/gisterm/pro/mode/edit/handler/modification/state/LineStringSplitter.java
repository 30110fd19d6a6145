/*
 * Breaks geometries into their line strings and rebuilds polygons from an ordered list of rings.
 * split recurses through collections and emits each polygon's exterior ring followed by its
 * interior rings. mergeToPolygons expects that order: the first remaining line becomes a shell,
 * and the lines right after it that the shell covers become its holes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.util.ArrayList;
import java.util.List;

public class LineStringSplitter {

  /**
   * Consumes the list in place, so the caller's list is empty on return. A shell takes holes only
   * while they are consecutive. For rings [A, B, C] where A covers B but not C, B becomes a hole
   * of A and C starts a new polygon, even if A would cover a ring after C.
   */
  public List<Polygon> mergeToPolygons(List<LineString> allLineStrings) {
    final List<Polygon> polygons = new ArrayList<Polygon>();
    while (!allLineStrings.isEmpty()) {
      final LineString shellLine = allLineStrings.get(0);
      final LinearRing shell = JtsGeometryUtilities.createLinearRing(shellLine, false);
      allLineStrings.remove(shellLine);
      final List<LinearRing> holes = new ArrayList<LinearRing>();
      while (!allLineStrings.isEmpty()) {
        final LineString holeLine = allLineStrings.get(0);
        final LinearRing hole = JtsGeometryUtilities.createLinearRing(holeLine, false);
        // The first ring the shell does not cover ends this shell's holes and stays in the list as
        // the next shell.
        if (!holeLiesWithin(shell, hole)) {
          break;
        }
        allLineStrings.remove(holeLine);
        holes.add(hole);
      }
      polygons.add(shell.getFactory().createPolygon(shell, holes.toArray(new LinearRing[holes.size()])));
    }
    return polygons;
  }

  private boolean holeLiesWithin(LinearRing shell, LinearRing hole) {
    final com.vividsolutions.jts.geom.Polygon polygon = JtsGeometryUtilities.createPolygon(shell);
    return polygon.covers(hole);
  }

  public List<LineString> split(Geometry geometry) {
    final List<LineString> allLineStrings = new ArrayList<LineString>();
    if (geometry instanceof LineString) {
      allLineStrings.add((LineString) geometry);
      return allLineStrings;
    }
    else if (geometry instanceof Polygon) {
      final Polygon polygon = (Polygon) geometry;
      allLineStrings.add(polygon.getExteriorRing());
      for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
        allLineStrings.add(polygon.getInteriorRingN(i));
      }
      return allLineStrings;
    }
    else if (geometry instanceof GeometryCollection) {
      final GeometryCollection geometryCollection = (GeometryCollection) geometry;
      for (int i = 0; i < geometry.getNumGeometries(); i++) {
        allLineStrings.addAll(this.split(geometryCollection.getGeometryN(i)));
      }
      return allLineStrings;
    }
    // Any other geometry type, such as a point, yields an empty list.
    return allLineStrings;

  }
}
