package gis.gisterm.presentation;

/**
 * spatialgraphicobject for visualisation
 */
public class SpatialPolygonObject extends SpatialObject {

	//part,east,north
	public int[] parts;			// starting indices of parts
	public double[] east;
	public double[] north;

	public SpatialPolygonObject() {
		// Nothing to do
	}

	/**
	 * Arrays are kept by reference, not copied. east and north must be indexed in parallel.
	 */
	public SpatialPolygonObject(int[] parts, double[] east, double[] north) {
		this.parts = parts;
		this.east = east;
		this.north = north;
	}
}
