/*
 * Stand-in for GeoTools' org.geotools.data.arcsde.ArcSDEDataStore (not served by Maven Central): the layers of an ArcSDE instance, reached through a connection pool. No ArcSDE server or
 * protocol is available here (see SeConnection); reading a layer's features is not part of this
 * stand-in.
 */
package org.geotools.data.arcsde;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.DataSourceException;
import org.geotools.data.DataStore;
import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.feature.FeatureType;

public class ArcSDEDataStore implements DataStore {

  private final ArcSDEConnectionPool connectionPool;

  public ArcSDEDataStore(ArcSDEConnectionPool connectionPool) {
    this.connectionPool = connectionPool;
  }

  public ArcSDEConnectionPool getConnectionPool() {
    return connectionPool;
  }

  /** the names of the instance's layers */
  @Override
  public String[] getTypeNames() throws IOException {
    SeConnection connection = getPooledConnection();
    try {
      List<String> names = new ArrayList<String>();
      for (Object layer : connection.getLayers()) {
        names.add(((SeLayer) layer).getName());
      }
      return names.toArray(new String[names.size()]);
    }
    catch (SeException e) {
      throw new DataSourceException("Cannot read the layers", e);
    }
    finally {
      connectionPool.release(connection);
    }
  }

  private SeConnection getPooledConnection() throws IOException {
    try {
      return connectionPool.getConnection(true);
    }
    catch (UnavailableConnectionException e) {
      throw new DataSourceException(e.getMessage(), e);
    }
  }

  @Override
  public FeatureType getSchema(String typeName) throws IOException {
    connectionPool.release(getPooledConnection());
    throw new DataSourceException("Reading ArcSDE layer schemas is not available in this installation");
  }

  @Override
  public FeatureReader getFeatureReader(Query query, Transaction transaction) throws IOException {
    connectionPool.release(getPooledConnection());
    throw new DataSourceException("Reading ArcSDE layers is not available in this installation");
  }
}
