/*
 * Computes labelled points at fixed measure intervals along a geometry whose coordinate z values
 * carry the measure. getMeasurementPoints recurses through geometry collections down to leaf
 * geometries and walks each pair of consecutive coordinates. It places a point at every multiple
 * of the interval that falls inside the pair's measure range. The result is cached and reused
 * until different properties are passed.
 */
package de.gallanix.gis.gisterm.map.layer.feature.measurement;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicLineSegment;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MeasurementPointProvider {

  private final Geometry geometry;
  /**
   * Cached result for measurementProperties; null means it must be recomputed.
   */
  private MeasurementPoint[] measurementPoints;
  private MeasurementProperties measurementProperties;

  public MeasurementPointProvider(Geometry geometry) {
    this.geometry = geometry;
  }

  private static void calculateMeasurementPoints(int measurementUnit, Geometry geom,
      List<MeasurementPoint> pointList) {
    if (!(geom instanceof GeometryCollection)) {
      calculateLeafMeasurementPoints(measurementUnit, geom, pointList);
      return;
    }
    GeometryCollection geometryCollection = (GeometryCollection) geom;
    for (int i = 0; i < geometryCollection.getNumGeometries(); i++) {
      Geometry geometry = geometryCollection.getGeometryN(i);
      calculateMeasurementPoints(measurementUnit, geometry, pointList);
    }
  }

  private static void calculateLeafMeasurementPoints(int measurementUnit, Geometry geom, List<MeasurementPoint> pointList) {
    Coordinate[] coordinates = geom.getCoordinates();
    // The z ordinate is read as the measure, and a pair where either end has no measure (NaN) adds
    // no points.
    for (int i = 0; i < coordinates.length - 1; i++) {
      double startMValue = coordinates[i].z;
      double endMValue = coordinates[i + 1].z;
      if (Double.isNaN(startMValue) || Double.isNaN(endMValue)) {
        continue;
      }
      // Segments are oriented so the measure rises from start to end, as calculateMPoints
      // requires.
      if (startMValue > endMValue) {
        BasicLineSegment segment = new BasicLineSegment(coordinates[i + 1], coordinates[i]);
        calculateMPoints(segment, endMValue, startMValue, measurementUnit, pointList);
      }
      else {
        BasicLineSegment segment = new BasicLineSegment(coordinates[i], coordinates[i + 1]);
        calculateMPoints(segment, startMValue, endMValue, measurementUnit, pointList);
      }
    }
  }

  private static void calculateMPoints(BasicLineSegment segment, double startMValue, double endMValue, int distanceInterval, List<MeasurementPoint> pointList) {
    // Equal measures span no interval and would fail the strict check below.
    if (startMValue == endMValue) {
      return;
    }
    String message = "startMValue must be less than endMValue: " + startMValue
        + "," + endMValue;
    Ensure.ensureArgumentTrue(message, startMValue < endMValue);
    // For measures 240 to 760 with interval 250, indexes run 1 to 3, giving distances 250, 500 and
    // 750 at offsets 10, 260 and 510. A start measure on an exact multiple is skipped, so a shared
    // vertex is labelled only by the segment ending there.
    int firstMeasurePointIndex = (int) (startMValue / distanceInterval) + 1;
    int lastMeasurePointIndex = (int) (endMValue / distanceInterval);
    for (int i = firstMeasurePointIndex; i <= lastMeasurePointIndex; i++) {
      int distance = i * distanceInterval;
      // The measure offset is used as the distance along the segment, capped at its length.
      double distFromStart = Math.min(distance - startMValue, segment.getLength());
      Point point = segment.getPointByDistanceFromStartPoint(distFromStart);
      pointList.add(new MeasurementPoint(point, distance));
    }
  }

  public MeasurementPoint[] getMeasurementPoints(MeasurementProperties properties) {
    if (!properties.isShowMeasurement()) {
      return new MeasurementPoint[0];
    }
    // Unequal properties, including the first call, drop the cache; properties are compared by
    // unit and flag.
    if (!properties.equals(measurementProperties)) {
      measurementProperties = properties;
      measurementPoints = null;
    }
    if (measurementPoints != null) {
      return measurementPoints;
    }
    List<MeasurementPoint> pointList = new ArrayList<MeasurementPoint>();
    calculateMeasurementPoints(properties.getMeasurementUnit(), geometry, pointList);
    measurementPoints = pointList.toArray(new MeasurementPoint[pointList.size()]);
    return measurementPoints;
  }
}
