/*
 * Stand-in for oracle.sdoapi.geom.MultiLineString (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a collection of LineStrings.
 */
package oracle.sdoapi.geom;

public interface MultiLineString extends GeometryCollection {
}
