/*
 * Declares a geometry with area, perimeter and a centroid point.
 */
package gis.geometry;

public interface Surface extends Geometry, ISurfaceMeasurement {

    public Point centroid();

}
