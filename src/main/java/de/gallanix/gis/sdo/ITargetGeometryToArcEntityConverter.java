package de.gallanix.gis.sdo;

import gis.shared.shapefile.IArcEntity;

/**
 * @see TargetGeometryToArcEntityConverterException
 */
public interface ITargetGeometryToArcEntityConverter<G> {

	/**
	 * @return arc entity object converted from the given geometry.
	 */
	public IArcEntity convert(G targetGeometry) throws TargetGeometryToArcEntityConverterException;
}
