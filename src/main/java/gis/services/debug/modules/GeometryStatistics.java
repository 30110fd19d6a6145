/*
 * Accumulates counts over JTS geometries passed one at a time to add, then renders them as an HTML
 * list. Collections are unpacked recursively, so only points, line strings and polygons are
 * counted. Any other leaf type throws UnsupportedOperationException. Polygon figures track each
 * polygon's vertex count across its shell and holes, with a running minimum, maximum and total.
 */
package gis.services.debug.modules;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class GeometryStatistics {

  private int lineCount = 0;
  private int pointCount = 0;
  private int polygonCount = 0;
  private int polygonWithHolesCount = 0;

  private int maxPolygonPointCount = 0;
  /**
   * Starts at MAX_VALUE so the first polygon always lowers it; getResultText prints it only once a
   * polygon has been counted.
   */
  private int minPolygonPointCount = Integer.MAX_VALUE;
  private int polygonPointCount;
  private int maxHoleCount = 0;

  public GeometryStatistics() {
    super();
  }

  public void add(Geometry geometry) {
    // Multi-geometries such as MultiPolygon are GeometryCollection subclasses, so they take this
    // branch and their members are counted one by one.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geometry;
      for (int i = 0; i < collection.getNumGeometries(); i++) {
        add(collection.getGeometryN(i));
      }
      return;
    } else if (geometry instanceof Polygon) {
      addPolygon((Polygon) geometry);
    } else if (geometry instanceof Point) {
      addPoint();
    } else if (geometry instanceof LineString) {
      addLineString();
    } else {
      throw new UnsupportedOperationException("Geometry " + geometry + " not supported.");
    }
  }

  private void addLineString() {
    lineCount++;
  }

  private void addPoint() {
    pointCount++;
  }

  private void addPolygon(Polygon polygon) {
    polygonCount++;
    // A polygon's point count is its exterior ring points plus all interior ring points. For
    // example, a square shell (5 points with the closing point repeated) plus one triangular hole
    // (4 points) counts 9.
    int currentPolygonPointCount = polygon.getExteriorRing().getNumPoints();
    if (polygon.getNumInteriorRing() > 0) {
      polygonWithHolesCount++;
      for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
        LineString interiorRing = polygon.getInteriorRingN(i);
        currentPolygonPointCount += interiorRing.getNumPoints();
      }
      if (maxHoleCount < polygon.getNumInteriorRing()) {
        maxHoleCount = polygon.getNumInteriorRing();
      }
    }
    if (maxPolygonPointCount < currentPolygonPointCount) {
      maxPolygonPointCount = currentPolygonPointCount;
    }
    if (minPolygonPointCount > currentPolygonPointCount) {
      minPolygonPointCount = currentPolygonPointCount;
    }
    polygonPointCount += currentPolygonPointCount;
  }

  public String getResultText() {
    String polygonStatistics = "";
    if (polygonCount > 0) {
      // The average uses integer division, so 3 polygons with 10 points in total report 3.
      polygonStatistics = "<ul>" + "<li>min points: " + minPolygonPointCount + "<li>max points: "
          + maxPolygonPointCount + "<li>points total: " + polygonPointCount + "<li>average points per polygon: "
          + polygonPointCount / polygonCount + "<li>Polygons with holes:" + polygonWithHolesCount
          + "<li>Maximum number of holes per polygon:" + maxHoleCount + "</ul>";
    }
    return "<ul>" + "<li>geometries total: " + (lineCount + pointCount + polygonCount) + "<li>points: " + pointCount
        + "<li>lines: " + lineCount + "<li>polygons: " + polygonCount + polygonStatistics + "</ul>";
  }

}
