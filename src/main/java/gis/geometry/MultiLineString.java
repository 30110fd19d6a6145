/*
 * Names a multi-curve collection type that adds no members.
 */
package gis.geometry;

public interface MultiLineString extends MultiCurve {
   
}
