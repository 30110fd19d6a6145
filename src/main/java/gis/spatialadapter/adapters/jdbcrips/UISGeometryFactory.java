/*
 * Converts between raw shape bytes and JTS geometries through ShapeConversion, passing the same
 * byte flag 1 in both directions. createGeometry casts geomData to a byte array, so any other type
 * raises ClassCastException. geometryToNative returns the native form of the converted shape
 * entity. A ShapeException in either direction is logged and yields null rather than being thrown.
 */
package gis.spatialadapter.adapters.jdbcrips;

import java.sql.Connection;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.shapefile.ShapeException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.IArcEntity;
import gis.spatialadapter.IGeometryFactory;
import gis.spatialadapter.adapters.shape.jdbc.ShapeConversion;

public class UISGeometryFactory implements IGeometryFactory {

	private final static Logger logger = Logging
			.getLogger(UISGeometryFactory.class);

	public Geometry createGeometry(Object geomData, Envelope bBox) {
		try {
			return ShapeConversion
					.createGeometryFromRawShape((byte[]) geomData,
							bBox, (byte) 1);
		} catch (ShapeException shpe) {
			logger.error(shpe.getMessage(), shpe);
			return null;
		}
	}

	public Object geometryToNative(Connection connection, Geometry geom) {
		try {
			IArcEntity arcEnt = ShapeConversion.convertGeometricPrimitiveToShape(
					geom, (byte) 1);
			return arcEnt.toNativeFormat();
		} catch (ShapeException shpe) {
			logger.error(shpe.getMessage(), shpe);
			return null;
		}
	}
}
