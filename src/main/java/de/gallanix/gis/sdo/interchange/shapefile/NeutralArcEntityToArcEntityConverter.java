/*
 * Identity converter that returns the given arc entity itself, unchanged and uncopied, and never
 * throws.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import gis.shared.shapefile.IArcEntity;

public class NeutralArcEntityToArcEntityConverter
	implements
		IArcEntitytoArcEntityConverter {

	@Override
	public IArcEntity convert(final IArcEntity arcEntity)
			throws ArcEntityToArcEntityConverterException {
		return arcEntity;
	}

}
