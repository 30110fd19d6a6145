/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a curve made of connected points.
 */
package oracle.sdoapi.geom;

public abstract class CurveString extends Geometry {

  public abstract int getNumPoints();

  /** whether the last point equals the first */
  public abstract boolean isClosed();
}
