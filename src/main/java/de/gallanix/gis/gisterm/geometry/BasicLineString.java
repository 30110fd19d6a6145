/*
 * JTS line string on the default factory, built from x/y arrays or a coordinate sequence. It can
 * take a preset envelope and carries a measured flag.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LineString;

public class BasicLineString extends LineString implements IMeasured {

  private final boolean measured;

  public BasicLineString(double[] xs, double[] ys) {
    // Array constructors wrap the arrays in a two-dimensional BasicCoordinateSequence and leave
    // the line unmeasured.
    this(new BasicCoordinateSequence(xs, ys));
  }

  public BasicLineString(Envelope boundingBox, double[] xs, double[] ys) {
    this(boundingBox, new BasicCoordinateSequence(xs, ys));
  }

  public BasicLineString(CoordinateSequence coordinates) {
    this(coordinates, false);
  }

  public BasicLineString(CoordinateSequence coordinates, boolean measured) {
    super(coordinates, JtsGeometryUtilities.getDefaultFactory());
    this.measured = measured;
  }

  public BasicLineString(Envelope predefinedEnvelope,
      CoordinateSequence coordinates) {
    this(coordinates);
    // The envelope is set after construction so JTS returns it as given rather than computing one.
    this.envelope = predefinedEnvelope;
  }

  @Override
  @Deprecated
  public boolean isMeasured() {
    return measured;
  }

}
