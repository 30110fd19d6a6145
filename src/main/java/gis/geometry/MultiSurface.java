/*
 * Combines a geometry collection with area, perimeter and centroid queries.
 */
package gis.geometry;

public interface MultiSurface extends GeometryCollection, ISurfaceMeasurement {
    
    Point centroid();

}
