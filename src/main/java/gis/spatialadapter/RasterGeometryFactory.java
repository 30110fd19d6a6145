/*
 * Converts between raw image bytes and Raster geometries. createGeometry wraps the bytes and
 * bounding box into a Raster tagged with the current image type, and geometryToNative reads the
 * bytes back. A runtime failure in either direction is logged and yields null.
 */
package gis.spatialadapter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.basic.Raster;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A GeometryFactory for handling RasterData (e.g. to create Raster-Feature)
 *
 */

public class RasterGeometryFactory
  implements IGeometryFactory {

  private static final Logger logger = Logging.getLogger(RasterGeometryFactory.class);

  /**
   * Stays 0 until setImageType is called, as GeometryColumnFormat does with the image format
   * derived from the column's format string.
   */
  private byte imageType;

  public RasterGeometryFactory() {
    super();
  }

  public void setImageType(byte imageType) {
    this.imageType = imageType;
  }

  @Override
  public Geometry createGeometry(Object geomData, Envelope bBox) {
    Geometry geom = null;
    try {
      geom = new Raster(0, 0, 0.0, 0.0, bBox, 0, 0, 0, true, imageType, (byte[]) geomData);
    } catch (RuntimeException e) {
      logger.error(e.getMessage(), e);
    }
    return geom;
  }

  /**
   * Return raster as bytearray
   */
  @Override
  public Object geometryToNative(Connection connection, Geometry geom) throws SQLException {
    byte[] nativeGeom = null;
    try {
      nativeGeom = ( (Raster) geom).getImageData();
    } catch (RuntimeException e) {
      logger.error(e.getMessage(), e);
    }
    return nativeGeom;
  }
}
