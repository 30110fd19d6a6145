/*
 * Stand-in for oracle.sdoapi.geom.MultiPoint (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a collection of Points.
 */
package oracle.sdoapi.geom;

public interface MultiPoint extends GeometryCollection {
}
