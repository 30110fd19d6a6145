/*
 * Stand-in for oracle.sdoapi.sref.SpatialReference (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): the spatial reference system of geometries, by its Oracle SRID.
 */
package oracle.sdoapi.sref;

public interface SpatialReference {

  public int getID();
}
