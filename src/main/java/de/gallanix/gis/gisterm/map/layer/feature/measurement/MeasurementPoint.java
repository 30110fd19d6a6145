/*
 * Pairs a point with a label showing its distance as kilometers and zero-padded meters.
 */
package de.gallanix.gis.gisterm.map.layer.feature.measurement;

import com.vividsolutions.jts.geom.Point;

public class MeasurementPoint {

  private final Point geometry;
  private final String label;

  public MeasurementPoint(Point geometry, int distance) {
    this.geometry = geometry;
    // A distance of 12345 gives "12,345", and 2005 gives "2,005" because the remainder 5 is padded
    // to "005".
    label = (distance / 1000) + "," + getMeterString(distance % 1000);
  }

  private static String getMeterString(int meter) {
    if (meter < 10) {
      return "00" + meter;
    }
    else if (meter < 100) {
      return "0" + meter;
    }
    else {
      return String.valueOf(meter);
    }
  }

  public Point getGeometry() {
    return geometry;
  }

  public String getLabel() {
    return label;
  }
}
