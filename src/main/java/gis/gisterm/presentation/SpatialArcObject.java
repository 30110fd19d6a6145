package gis.gisterm.presentation;

/**
 * spatialgraphicobject for visualisation
 */
public class SpatialArcObject extends SpatialObject {

	//part,east,north
	public int[] parts;			// starting indices of parts
	public double[] east;
	public double[] north;

	/**
	 * All arrays stay null until assigned directly.
	 */
	public SpatialArcObject() {
		// Nothing to do
	}

	/**
	 * Arrays are stored as passed, not copied. east and north are indexed in parallel.
	 */
	public SpatialArcObject(int[] parts, double[] east, double[] north) {
		this.parts = parts;
		this.east = east;
		this.north = north;
	}
}
