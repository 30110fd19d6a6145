package gis.services.iso.geometry;

/**
 * Triangle3DCollection is an interface
 * that defines how a collection of Triangle3D
 * objects is encapsulated. Must be used
 * in order to keep the actual data
 * structure hidden from the outside world.
 */
public interface Triangle3DCollection {

    /**
     * @return Returns the number of
     * Triangle3D nodes.
     */
    public int getTriangle3DCount();

    /**
     * @param index   the zero-based index of the node to get
     * @return Returns the Triangle3D at the specified
     * location in the nodes. Throws an IndexOutOfBoundsException
     * if the index is out of range
     */
    public Triangle3D getTriangle3D(int index);

    /**
     * @param node     the Triangle3D node to add
     * Adds the specifed Triangle3D to the nodes.
     */
    public void addTriangle3D(Triangle3D node);

    /**
     * @param node     the Triangle3D to remove
     * Removes the specified Triangle3D from the nodes.
     */
    public void removeTriangle(Triangle3D node);

	/**
	 * @return Returns an iterator over the triangles
	 */
	public Triangle3DIterator getTriangle3DIterator();

}
