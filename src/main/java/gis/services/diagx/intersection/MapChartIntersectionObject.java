/*
 * Wraps a map chart so the intersection code can treat it as a point geometry at the chart's
 * geographic east/north coordinate, while still exposing the wrapped chart for selection lookups.
 */
package gis.services.diagx.intersection;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;

public class MapChartIntersectionObject implements IIntersectionObject {
  private final DMapChart mapChart;

  public MapChartIntersectionObject(final DMapChart mapChart) {
    this.mapChart = mapChart;
  }

  @Override
  public Geometry getGeometry() {
    // East becomes x and north becomes y; a new point is built on every call.
    final double x = mapChart.getGeoCoordinate().getEast().doubleValue();
    final double y = mapChart.getGeoCoordinate().getNorth().doubleValue();
    return new BasicPoint(x, y);
  }

  public DMapChart getMapChart() {
    return mapChart;
  }
}
