/*
 * Multi-point on the default JTS factory, optionally with an envelope preset in place of the
 * computed one.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

public class BasicMultiPoint extends MultiPoint {

  public BasicMultiPoint(Point[] points) {
    super(points, JtsGeometryUtilities.getDefaultFactory());
  }

  public BasicMultiPoint(Envelope predefinedEnvelope, Point[] points) {
    this(points);
    this.envelope = predefinedEnvelope;
  }
}
