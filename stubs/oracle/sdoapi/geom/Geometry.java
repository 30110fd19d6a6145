/*
 * Stand-in for oracle.sdoapi.geom.Geometry (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a two dimensional geometry of the SDO object model.
 */
package oracle.sdoapi.geom;

public interface Geometry {

  public Envelope getEnvelope();

  public int getDimensionality();
}
