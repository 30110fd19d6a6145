/*
 * Stand-in for oracle.sdoapi.geom.GeometryCollection (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a collection of geometries.
 */
package oracle.sdoapi.geom;

public interface GeometryCollection extends Geometry {

  public int getNumGeometries();

  public Geometry getGeometryAt(int index);
}
