/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a curve of straight segments between 2D points.
 */
package oracle.sdoapi.geom;

public class LineString extends CurveString {

  /** x0, y0, x1, y1, ... */
  private final double[] xy;

  /** a line string of the interleaved coordinates x0, y0, x1, y1, ... (at least two points) */
  public LineString(double[] xy) throws InvalidGeometryException {
    if (xy == null || xy.length % 2 != 0 || xy.length < 4) {
      throw new InvalidGeometryException("A line string needs an even number of at least 4 ordinates");
    }
    this.xy = xy.clone();
  }

  @Override
  public int getNumPoints() {
    return xy.length / 2;
  }

  /** the values of one ordinate (0 = x, 1 = y) of all points, in point order */
  public double[] getOrdArray(int ordinate) {
    if (ordinate < 0 || ordinate > 1) {
      throw new IllegalArgumentException("No ordinate " + ordinate + " in a 2D line string");
    }
    double[] values = new double[getNumPoints()];
    for (int i = 0; i < values.length; i++) {
      values[i] = xy[2 * i + ordinate];
    }
    return values;
  }

  @Override
  public boolean isClosed() {
    return xy[0] == xy[xy.length - 2] && xy[1] == xy[xy.length - 1];
  }

  @Override
  public Envelope getEnvelope() {
    Envelope envelope = new Envelope(xy[0], xy[1], xy[0], xy[1]);
    for (int i = 2; i < xy.length; i += 2) {
      envelope = envelope.expand(new Envelope(xy[i], xy[i + 1], xy[i], xy[i + 1]));
    }
    return envelope;
  }
}
