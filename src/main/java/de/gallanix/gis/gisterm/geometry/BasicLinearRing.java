/*
 * JTS linear ring on the default factory, built from x/y arrays or a coordinate sequence, with an
 * optional preset envelope.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LinearRing;

public class BasicLinearRing extends LinearRing {

  public BasicLinearRing(double[] xs, double[] ys) {
    this(new BasicCoordinateSequence(xs, ys));
  }

  public BasicLinearRing(Envelope predefinedEnvelope, double[] xs, double[] ys) {
    this(predefinedEnvelope, new BasicCoordinateSequence(xs, ys));
  }

  public BasicLinearRing(CoordinateSequence coordinates) {
    super(coordinates, JtsGeometryUtilities.getDefaultFactory());
  }

  public BasicLinearRing(Envelope predefinedEnvelope, BasicCoordinateSequence coordinates) {
    this(coordinates);
    // Replaces the cached envelope so it is used as given; it has to match the ring's coordinates.
    this.envelope = predefinedEnvelope;
  }

}
