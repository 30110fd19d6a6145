/*
 * Contract for a reader that takes an array of key providers and returns JTS geometries for them,
 * with close releasing its database resources.
 */
package de.gallanix.gis.sdo.io.read;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.sdo.GeometryConversionException;

import java.sql.SQLException;

import net.gallanix.commons.core.provider.IProvider;

public interface ISdoReader {

  public Geometry[] read(IProvider<?>[] keyObjects)
      throws SQLException,
      GeometryConversionException;

  public void close() throws SQLException;

}
