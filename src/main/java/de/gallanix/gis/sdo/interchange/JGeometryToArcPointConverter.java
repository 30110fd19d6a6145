/*
 * Turns an Oracle JGeometry into a point arc entity in two steps: a general conversion to an arc
 * entity, then a reduction of that entity to a point.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.JGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.TargetGeometryToArcEntityConverterException;
import de.gallanix.gis.sdo.interchange.shapefile.ArcEntityToArcEntityConverterException;
import de.gallanix.gis.sdo.interchange.shapefile.ArcEntityToArcPointConverter;

import gis.shared.shapefile.IArcEntity;

import oracle.spatial.geometry.JGeometry;

public class JGeometryToArcPointConverter implements ITargetGeometryToArcEntityConverter<JGeometry> {

	/**
	 * Both converters are created once per instance and reused by each convert call.
	 */
	JGeometryToArcEntityConverter	geometryToArcEntityConverter	= new JGeometryToArcEntityConverter();
	ArcEntityToArcPointConverter	arcEntityToArcPointConverter	= new ArcEntityToArcPointConverter();

	@Override
	public IArcEntity convert(JGeometry geometry) throws TargetGeometryToArcEntityConverterException {
		// Failures of this first step propagate as declared; only the point step's
		// ArcEntityToArcEntityConverterException is wrapped, so callers see one exception type.
		IArcEntity arcEntity = geometryToArcEntityConverter.convert(geometry);
		try {
			return arcEntityToArcPointConverter.convert(arcEntity);
		} catch (ArcEntityToArcEntityConverterException exception) {
			throw new TargetGeometryToArcEntityConverterException(exception);
		}
	}
}
