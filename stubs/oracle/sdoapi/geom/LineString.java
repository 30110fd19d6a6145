/*
 * Stand-in for oracle.sdoapi.geom.LineString (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a curve of straight segments.
 */
package oracle.sdoapi.geom;

public interface LineString extends CurveString {

  /**
   * @param dimension 0 for the x, 1 for the y values
   */
  public double[] getOrdArray(int dimension);
}
