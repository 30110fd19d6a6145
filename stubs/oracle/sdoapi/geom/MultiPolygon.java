/*
 * Stand-in for oracle.sdoapi.geom.MultiPolygon (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a collection of Polygons.
 */
package oracle.sdoapi.geom;

public interface MultiPolygon extends GeometryCollection {
}
