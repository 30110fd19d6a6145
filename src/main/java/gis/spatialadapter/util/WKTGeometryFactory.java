/*
 * Turns geometry data given as a WKT String or a JDBC Clob into a JTS Geometry by parsing it with
 * GeometryWKTInput, ignoring the bounding box argument. A null input, an unsupported type or a
 * failed Clob read yield null, the last two after logging an error.
 */
package gis.spatialadapter.util;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.geometry.util.GeometryWKTInput;
import gis.spatialadapter.AdapterUtil;
import gis.spatialadapter.IGeometryFactory;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

public class WKTGeometryFactory implements IGeometryFactory {

	private static final Logger logger = Logging
			.getLogger(WKTGeometryFactory.class);

	public Geometry createGeometry(Object geomData, Envelope bBox) {
		String gs = null;
		if (geomData instanceof String) {
			gs = (String) geomData;
		} else if (geomData instanceof Clob) {
			try {
				gs = AdapterUtil.CLOBToString((Clob) geomData);
			} catch (SQLException e) {
				logger.error("Error reading CLOB:", e);
			}
		} else if (geomData != null) {
			logger.error("Unexpected data type: "
					+ geomData.getClass().getName());
		}

		// Covers null input as well as the logged failure paths, which all leave gs unset.
		if (gs == null) {
			return null;
		}
		return new GeometryWKTInput(gs).readGeometry();
	}

	public Object geometryToNative(Connection connection, Geometry geom)
			throws SQLException {
		return null;
	}
}
