/*
 * Names a multi-surface collection type that adds no members.
 */
package gis.geometry;

public interface MultiPolygon extends MultiSurface {

}
