package gis.shared.shapefile;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * Point with x and y only; z stays at the JTS Coordinate default.
 */
public class APoint extends Coordinate
{
	/**
	 * Creates a point given its x and y coordinates.
	 *
	 * @param xCoord x coordinate
	 * @param yCoord y coordinate
	 */
	public APoint(double xCoord, double yCoord)
	{
		super(xCoord, yCoord);
	}

}
