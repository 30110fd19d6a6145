/*
 * A point whose east and north coordinates are kept as double.
 */
package gis.gisterm.presentation;

/**
 * spatialgraphicobject for visualisation
 */
public class SpatialPointObject extends SpatialObject {

	public double east;
	public double north;

	public SpatialPointObject() {
		// Nothing to do
	}

	public SpatialPointObject(double east, double north) {
		this.east = east;
		this.north = north;
	}

	/**
	 * Narrowing to float loses precision for large coordinate values.
	 */
	public float getEast() {
		return (float) east;
	}

	public float getNorth() {
		return (float) north;
	}
}
