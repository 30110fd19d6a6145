package gis.services.iso.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * DefaultTriangle3DCollection is a class
 * that encapsulates a collection of Triangle3D
 * objects. Must be used
 * in order to keep the actual data
 * structure hidden from the outside world.
 */
public class DefaultTriangle3DCollection implements Triangle3DCollection {

    /**
     * List of Triangle3D instances
     */
    private final List triangles;

    /**
     * Constructor
     */
    public DefaultTriangle3DCollection(int size) {
    	// size is only the initial capacity; the collection starts empty, and a negative size
    	// makes ArrayList throw IllegalArgumentException.
    	triangles = new ArrayList(size);
    }

    /* (non-Javadoc)
     * @see gis.services.iso.geometry.Triangle3DCollection#getTriangle3DCount()
     */
    public int getTriangle3DCount() {
    	return triangles.size();
    }

    /* (non-Javadoc)
     * @see gis.services.iso.geometry.Triangle3DCollection#getTriangle3D(int)
     */
    public Triangle3D getTriangle3D(int index) {
    	return (Triangle3D)triangles.get(index);
    }

    /* (non-Javadoc)
     * @see gis.services.iso.geometry.Triangle3DCollection#addTriangle3D(Triangle3D)
     */
    public void addTriangle3D(Triangle3D triangle) {
    	triangles.add(triangle);
    }

    /* (non-Javadoc)
     * @see gis.services.iso.geometry.Triangle3DCollection#removeTriangle(Triangle3D)
     */
    public void removeTriangle(Triangle3D triangle) {
    	// Removes only the first element equal to the argument; nothing changes if none is found.
    	triangles.remove(triangle);
    }

    /* (non-Javadoc)
     * @see gis.services.iso.geometry.Triangle3DCollection#getTriangle3DIterator()
     */
    public Triangle3DIterator getTriangle3DIterator() {
    	// The iterator works on its own copy, so removing through it leaves this collection
    	// unchanged and later adds are not seen.
    	return new Triangle3DIterator(triangles);
    }

}
