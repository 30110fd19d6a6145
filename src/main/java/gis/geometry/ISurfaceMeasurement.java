/*
 * Declares the area and perimeter measurements shared by surface types.
 */
package gis.geometry;

public interface ISurfaceMeasurement {

     double area();
     double perimeter();
    
}
