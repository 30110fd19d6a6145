/*
 * Stand-in for oracle.sdoapi.geom.CurveString (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a curve made of line segments or arcs.
 */
package oracle.sdoapi.geom;

public interface CurveString extends Geometry {

  public int getNumPoints();

  public boolean isClosed();
}
