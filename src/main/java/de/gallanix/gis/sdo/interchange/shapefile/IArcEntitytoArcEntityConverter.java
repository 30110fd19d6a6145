/*
 * Contract for turning one arc entity into another, failing with
 * ArcEntityToArcEntityConverterException.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import gis.shared.shapefile.IArcEntity;

public interface IArcEntitytoArcEntityConverter {

	IArcEntity convert(IArcEntity arcEntity)
			throws ArcEntityToArcEntityConverterException;

}
