/*
 * Adapts an ArcSDE-backed GeoTools data store to the feature data store abstraction. The factory
 * method sends the caller's parameter map through addConnectionPoolParameter, which adds fixed
 * pool settings before the superclass builds the store. getPersistableDataStoreParams strips those
 * four keys again, so saved parameters carry only connection data. getExtent and
 * getFeatureTypePrintName each wrap their work in a local IConnectionClosure and run it through
 * executeWithConnection. That method borrows a pooled connection, falls back to the closure's
 * handleException on failure and releases the connection afterwards.
 */
package de.gallanix.gis.datastore.arcsde;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeCoordinateReference;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeExtent;
import com.esri.sde.sdk.client.SeLayer;

import de.gallanix.gis.datastore.featurestore.AbstractFeatureDataStore;
import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.geotools.data.DataSourceException;
import org.geotools.data.arcsde.ArcSDEConnectionPool;
import org.geotools.data.arcsde.ArcSDEDataStoreWrapper;
import org.geotools.data.arcsde.UnavailableConnectionException;

public class ArcSdeFeatureDataStore extends AbstractFeatureDataStore {

  /**
   * Callback for executeWithConnection: execute receives a pooled connection, and handleException
   * supplies the result when no pool exists or an SDE, data source or connection error occurs.
   */
  private interface IConnectionClosure<T> {

    /**
     * executes the SeConnection specific task and returns the result of the task (if any)
     * 
     * @throws SeException
     */
    public T execute(SeConnection connection) throws SeException;

    /**
     * called if an exception occurred while the task was in progress. If there was an error this
     * method could determine an alternate value.
     * 
     * @return a default value in case of an error
     */
    public T handleException();
  }

  public static ArcSdeFeatureDataStore createFeatureDataStore(Map<String, String> params)
      throws FeatureDataStoreException {
    return new ArcSdeFeatureDataStore(params);
  }

  private ArcSdeFeatureDataStore(Map<String, String> params) throws FeatureDataStoreException {
    super(addConnectionPoolParameter(params));
  }

  private static Map<String, String> addConnectionPoolParameter(Map<String, String> dataStoreParams) {

    // Writes into the caller's map and returns that same instance, so the caller sees these
    // entries too; existing values under these keys are overwritten.
    dataStoreParams.put("pool.minConnections", new String("5"));
    dataStoreParams.put("pool.maxConnections", new String("10"));
    dataStoreParams.put("pool.increment", new String("5"));
    dataStoreParams.put("pool.timeOut", new String("10000"));

    return dataStoreParams;
  }

  @Override
  public double[] getExtent(final String typeName) {

    class GetExtentClosure implements IConnectionClosure<double[]> {

      @Override
      public double[] execute(SeConnection connection) throws SeException {
        // The layer is looked up by the type name with the connection user's prefix stripped, e.g.
        // with user sde both SDE.ROADS and ROADS look up ROADS.
        Vector layers = connection.getLayers();
        SeLayer layer = ArcSdeUtilities.getLayer(layers, ArcSdeUtilities.getLayerName(typeName,
            connection.getUser()));
        // An unknown layer, or one without a coordinate reference, falls back to the superclass
        // extent instead of failing.
        if (layer == null) {
          return ArcSdeFeatureDataStore.super.getExtent(typeName);
        }
        SeCoordinateReference coordRef = layer.getCoordRef();
        if (coordRef == null) {
          return ArcSdeFeatureDataStore.super.getExtent(typeName);
        }
        SeExtent envelope = coordRef.getXYEnvelope();
        // Array order is minX, minY, maxX, maxY, taken from the layer's XY envelope.
        return new double[] { envelope.getMinX(), envelope.getMinY(),
            envelope.getMaxX(),
            envelope.getMaxY() };
      }

      @Override
      public double[] handleException() {
        return ArcSdeFeatureDataStore.super.getExtent(typeName);
      }
    }

    return executeWithConnection(new GetExtentClosure());

  }

  private <T> T executeWithConnection(IConnectionClosure<T> closure) {

    ArcSDEConnectionPool connectionPool = null;
    SeConnection connection = null;
    try {
      // The pool comes from the store built by the superclass; with no pool nothing can be
      // borrowed, so the closure's fallback is returned.
      connectionPool = ArcSDEDataStoreWrapper.getConnectionPool(getDataStore());
      if (connectionPool == null) {
        return closure.handleException();
      }
      connection = connectionPool.getConnection(true);
      return closure.execute(connection);
    }
    catch (SeException e) {
      return closure.handleException();
    }
    catch (DataSourceException e) {
      return closure.handleException();
    }
    catch (UnavailableConnectionException e) {
      return closure.handleException();
    }
    finally {
      // Only a connection that was actually obtained is released. Being in finally, this also runs
      // after a normal return or an uncaught runtime exception.
      if (connectionPool != null && connection != null) {
        connectionPool.release(connection);
      }
    }

  }

  /**
   * returns the type name without the prefix of the SDE user
   */
  @Override
  public String getFeatureTypePrintName(final String typeName) {
    // On any handled failure the type name is returned unchanged.
    class GetLayerNameClosure implements IConnectionClosure<String> {

      @Override
      public String execute(SeConnection connection) throws SeException {
        return ArcSdeUtilities.getLayerName(typeName, connection.getUser());
      }

      @Override
      public String handleException() {
        return typeName;
      }
    }

    return executeWithConnection(new GetLayerNameClosure());
  }

  @Override
  public Map<String, String> getPersistableDataStoreParams() {
    // Copies the superclass result first, so the removals do not touch the map it returned; the
    // constructor adds these pool keys back when the store is recreated.
    Map<String, String> params = new HashMap<String, String>(super.getPersistableDataStoreParams());
    params.remove("pool.minConnections");
    params.remove("pool.maxConnections");
    params.remove("pool.increment");
    params.remove("pool.timeOut");
    return params;
  }

  @Override
  public String getPrintName() {
    Map<String, String> params = getDataStoreParams();
    String user = params.get("user");
    String host = params.get("server");
    String port = params.get("port");
    // E.g. user gis, server db1 and port 5151 give ArcSDE (gis@db1:5151).
    return MessageFormat.format("ArcSDE ({0}@{1}:{2})", user, host, port);
  }

}
