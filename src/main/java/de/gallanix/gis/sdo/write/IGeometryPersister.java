/*
 * Contract for storing and loading single geometries keyed by an object id. Updates and inserts
 * return a validation result, loads return the geometry, and I/O failures surface as
 * DisyIOException.
 */
package de.gallanix.gis.sdo.write;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.sdo.GeometryConversionException;
import de.gallanix.lib.io.DisyIOException;

import java.util.Map;

public interface IGeometryPersister {

  public IGeometryValidationResult updateGeometry(Object objectId, Geometry geometry)
      throws DisyIOException;

  public IGeometryValidationResult insertGeometry(
      Map<String, Object> attributeValueMap,
      Geometry geometry) throws DisyIOException;

  public Geometry loadGeometry(Object objectId)
      throws DisyIOException,
      GeometryConversionException;
}
