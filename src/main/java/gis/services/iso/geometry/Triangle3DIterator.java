package gis.services.iso.geometry;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Triangle3DIterator is an internal
 * Iterator over Triangles3D
 * that shields the collection-concept from other classes.
 */
public class Triangle3DIterator implements Iterator {
	int index = 0;
	int count = 0;
	Vector triangles;
	
	/**
	 * Creates AN Iterator for Triangle3D
	 * @param triangles a Collection of Triangle3D instances
	 */
	public Triangle3DIterator(Collection triangles) {
		// A null collection gives an empty iterator, since count stays 0.
		if (triangles != null) {
			// Copied so that changes to the source collection do not affect iteration.
			this.triangles = new Vector(triangles);
			this.count = this.triangles.size();
		}
	}

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
		return (index < count);
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next() {
		// Once the copy is exhausted this returns null; index still advances.
		Object object = null;
		if ((index >= 0) && (index < count)) {
			object =triangles.get(index);
		}
		index++;
		return object;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove()  {
		if (index == 0) {
			throw new IllegalStateException();
		}
		index--;
		count--;
		if ((index >= 0) && (index < count)) {
			triangles.remove(index);
		}
    }
}
