package gis.gisterm.gcore;

/**
 * util methods for geometry calculations.
 */
public final class Geom {

	/**
	 * tests if the two lines (v1->v2) and (w1->w2) intersect.
	 * 
	 * @return boolean true if they intersect, false else.
	 */
	public static boolean lineIntersect( final double v1_x, final double v1_y, final double v2_x, final double v2_y,
			final double w1_x, final double w1_y, final double w2_x, final double w2_y ) {
		double v_x = v2_x - v1_x;
		double v_y = v2_y - v1_y;
		double w_x = w2_x - w1_x;
		double w_y = w2_y - w1_y;

		// Cross product of the two direction vectors; zero means parallel. Example: (0,0)->(2,2)
		// against (0,2)->(2,0) gives detA = -8 and lambda = mue = 0.5, so they cross halfway along
		// both.
		double detA = v_x * w_y - v_y * w_x;

		// nearly parallel lines are treated as not intersecting
		if ( Math.abs( detA ) < 1e-05 ) {
			return false;
		}

		double k_x = w1_x - v1_x;
		double k_y = w1_y - v1_y;

		double lambda = ( k_x * w_y - k_y * w_x ) / detA;
		double mue = ( v_x * k_y - v_y * k_x ) / -detA;

		// Both parameters must lie in [0,1] for the crossing to fall on both segments; touching
		// endpoints count as intersecting.
		if ( lambda >= 0.0 && lambda <= 1.0 && mue >= 0.0 && mue <= 1.0 ) {
			return true;
		} else {
			return false;
		}
	}
}
