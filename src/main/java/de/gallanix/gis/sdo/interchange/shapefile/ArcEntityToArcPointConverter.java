/*
 * Turns any arc entity into a point at its first coordinate, or into ArcNull when no coordinate
 * exists.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import com.vividsolutions.jts.geom.Coordinate;

import gis.shared.shapefile.ArcEntityUtilities;
import gis.shared.shapefile.ArcNull;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.IArcEntity;

public class ArcEntityToArcPointConverter
		implements
			IArcEntitytoArcEntityConverter {

	@Override
	public IArcEntity convert(final IArcEntity arcEntity)
			throws ArcEntityToArcEntityConverterException {
		final Coordinate coord = ArcEntityUtilities.getFirstCoordinate(arcEntity);

		if (coord == null) {
			return new ArcNull();

		}

		// Only x and y are kept, so any z value of the coordinate is dropped.
		return new ArcPoint(coord.x, coord.y);
	}

}
