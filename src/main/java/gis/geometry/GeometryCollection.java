/*
 * Declares a geometry built from indexed, iterable member geometries that can be appended.
 */
package gis.geometry;

import java.util.Iterator;

public interface GeometryCollection extends Geometry{
    
    int getNumGeometries();

    Iterator getGeometries();

    Geometry getGeometry(int i);
    
    void addGeometry(Geometry geom);
    
}
