/*
 * Turns well-known-binary byte arrays into JTS geometries by passing them to GeometryWKBInput. The
 * envelope argument is not used, and geometryToNative always returns null.
 */
package gis.spatialadapter.util;

import java.sql.Connection;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.geometry.util.GeometryWKBInput;
import gis.spatialadapter.IGeometryFactory;

import java.io.IOException;

/**
 * Creates jts <code>Geometry</code> objects out of well-known-binary geometry data.
 */
public class WKBGeometryFactory implements IGeometryFactory {
	
	private static final Logger logger = Logging.getLogger(WKBGeometryFactory.class);
	
	public Geometry createGeometry(Object geomData, Envelope bBox) {
		// geomData must be a byte array. Any other type fails with a ClassCastException before
		// parsing starts.
		logger.debug("Got geometry binary " + ((byte[])geomData).length + " bytes");
        GeometryWKBInput inp = new GeometryWKBInput((byte[])geomData);
        Geometry result = null;
        
		// A read IOException is logged and swallowed, so callers receive null and must handle a
		// missing geometry.
		try {
			result = inp.readGeometry();
		} catch (IOException e) {
			logger.error("I/O error during processing geometry binary");
			e.printStackTrace();
		}
        
        return result;
	}
    
    public Object geometryToNative(Connection connection, Geometry geom) {
        return null;
    }

}
