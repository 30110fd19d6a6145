/*
 * Abstract surface that keeps a list of boundaries and caches its centroid, area and perimeter,
 * each computed through an abstract hook that a subclass supplies. The first call to each accessor
 * runs the hook and stores the result in a field, and later calls return that stored value. The
 * constructor rejects any boundary after index 0 that is not a LineString.
 */
package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.LineString;
import gis.geometry.Point;
import gis.geometry.Surface;

import java.util.List;
import java.util.Vector;

/**
 * @see gis.geometry.Surface
 */
public abstract class BasicSurface extends BasicGeometry implements Surface {
	protected List boundaries = new Vector(); /* List of LineStrings */
	protected BasicPoint centroid = null;
	/**
	 * -1 means the area has not been computed yet, so a hook that itself returns -1 is called
	 * again on every request.
	 */
	protected double area = -1;
	protected double perimeter = -1;
	protected BasicPoint pointOnSurface = null;

	public BasicSurface(Envelope bBox, List boundaries) {
		super(bBox);
		this.boundaries = boundaries;
		// The check runs after the assignment so that it reads the caller's list; entry 0 is never
		// checked.
		ensureBoundariesAreLinearRings();
	}

	/**
	 * Checks that the boundaries following the first one are LineStrings.
	 */
	private void ensureBoundariesAreLinearRings() {
		for (int i = 1; i < boundaries.size(); i++) {
			if (!(boundaries.get(i) instanceof LineString)) {
				throw new IllegalArgumentException(
					"List entry " + i + " is not a LineString: " +
						boundaries.get(i) + " " + boundaries.get(i).getClass());
			}
		}
	}

	public BasicSurface(List boundaries) {
		this(null, boundaries);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see gis.geometry.Surface#centroid()
	 */
	public Point centroid() {
		if (centroid != null) {
			return centroid;
		}
		else {
			// Later calls return this same instance without computing it again.
			centroid = computeCentroid();
			return centroid;
		}
	}

	/**
	 * @return The computed centroid.
	 */
	protected abstract BasicPoint computeCentroid();

	/*
	 * (non-Javadoc)
	 * 
	 * @see gis.geometry.Surface#perimeter()
	 */
	public double perimeter() {
		if (perimeter != -1) {
			return perimeter;
		}
		else {
			perimeter = computePerimeter();
			return perimeter;
		}
	}

	/**
	 * @return The computed perimeter.
	 */
	protected abstract double computePerimeter();

	/*
	 * (non-Javadoc)
	 * 
	 * @see gis.geometry.Surface#area()
	 */
	public double area() {
		if (area != -1) {
			return area;
		}
		else {
			area = computeArea();
			return area;
		}
	}

	/**
	 * @return The computed area.
	 */
	protected abstract double computeArea();
}
