/*
 * Implements IGeometryPersister for one key-column layer on one connection. Updates and inserts go
 * through an SdoPersister. Loads go through an SdoReader whose SELECT filters on the key column.
 * SdoPersisterException and SQLException are rethrown as DisyIOException. getSdoReader creates the
 * reader lazily and caches it in sdoReader, but loadGeometry closes it after each call, which
 * clears the cache, so every load prepares a fresh statement.
 */
package de.gallanix.gis.sdo.write;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.sdo.GeometryConversionException;
import de.gallanix.gis.sdo.io.read.ISdoReader;
import de.gallanix.gis.sdo.io.read.IStatementCondition;
import de.gallanix.gis.sdo.io.read.SdoReader;
import de.gallanix.lib.io.DisyIOException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import net.gallanix.commons.core.provider.IProvider;

public class OracleSpatialGeometryPersister
    implements IGeometryPersister {

  private final SdoPersister sdoPersister;
  private final IKeyColumnDatabaseLayerDescription databaseLayerDescription;
  private final Connection connection;
  /**
   * Null until the first load and again after each close of the cached reader.
   */
  private ISdoReader sdoReader;

  public OracleSpatialGeometryPersister(
      Connection connection,
      IKeyColumnDatabaseLayerDescription databaseLayerDescription) {
    this.connection = connection;
    this.databaseLayerDescription = databaseLayerDescription;
    this.sdoPersister = new SdoPersister(connection);
  }

  @Override
  public IGeometryValidationResult updateGeometry(Object objectId, Geometry geometry)
      throws DisyIOException {
    try {
      return sdoPersister.updateGeometry(databaseLayerDescription, objectId, geometry);
    }
    catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    }
  }

  @Override
  public IGeometryValidationResult insertGeometry(
      Map<String, Object> attributeValueMap,
      Geometry geometry) throws DisyIOException {
    try {
      return sdoPersister.insert(databaseLayerDescription, attributeValueMap, geometry);
    }
    catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    }
  }

  @Override
  public Geometry loadGeometry(final Object objectId) throws DisyIOException,
      GeometryConversionException {
    ISdoReader reader = null;
    try {
      // Wraps the id in a provider so that it binds to the single '?' of the key-column condition.
      IProvider<Object> keyObject = new IProvider<Object>() {
        @Override
        public Object getObject() {
          return objectId;
        }
      };
      reader = getSdoReader();
      Geometry[] geometries = reader
          .read(new IProvider<?>[] { keyObject });
      // Only the first row counts: further rows with the same key are ignored, and no row gives
      // null. A NULL geometry column also gives null.
      if (geometries.length > 0) {
        return geometries[0];
      }
      return null;
    }
    catch (SQLException e) {
      throw new DisyIOException(e);
    }
    finally {
      close(reader);
    }
  }

  private void close(ISdoReader reader) {
    if (reader != null) {
      // a closed reader must not be handed out again by getSdoReader()
      if (reader == sdoReader) {
        sdoReader = null;
      }
      try {
        // A failing close is ignored, so a load keeps the geometry or exception it already
        // produced.
        reader.close();
      }
      catch (SQLException e) {
      }
    }
  }

  protected ISdoReader getSdoReader() throws SQLException {
    if (sdoReader == null) {
      sdoReader = new SdoReader(
          connection,
          databaseLayerDescription.getSchemaName(),
          databaseLayerDescription.getTableName(),
          databaseLayerDescription.getGeometryColumnName(),
          new IStatementCondition() {

            @Override
            public String getWhereClause() {
              // For key column ID this yields 'ID = ?', and the objectId passed to read fills the
              // placeholder.
              return databaseLayerDescription.getKeyColumnName() + " = ?";
            }

            @Override
            public boolean hasWhereClause() {
              return true;
            }
          });
    }
    return sdoReader;
  }
}
