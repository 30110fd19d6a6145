/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a spatial reference system, known by its Oracle SRID.
 */
package oracle.sdoapi.sref;

public interface SpatialReference {

  /** the SRID of the reference system */
  int getID();
}
