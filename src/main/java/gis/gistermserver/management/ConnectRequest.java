/*
 * Describes a request to connect to a GIS system and creates the matching subclass for a system
 * name through a static registry of factories. getFor normalizes the name, then either uses a
 * registered factory or falls back to ExternalAdapterConnectRequest. connect runs the subclass's
 * doConnect and then has the server read the new system's metadata. Equality and hashing combine
 * the normalized system name with the connection parameters, compared under the subclass's
 * anonymous authorization. The registry is a shared static HashMap that is not synchronized.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.service.IAuthorization;

import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.management.QueryException;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

/**
 * This class is used to describe a request for connections to a
 * gis system.
 */
public abstract class ConnectRequest {

  /**
   * Lookup uses the name after adaptSystemName. So "OraSpatialAdaptor" finds the factory
   * registered for "OraSpatialAdapter".
   */
  private static final Map<String, IConnectRequestFactory> connectRequestFactoriesBySystemName =
      new HashMap<String, IConnectRequestFactory>() {
        {
          // Only these two names are registered from the start; each factory builds its request
          // class reflectively through a constructor that takes IConnectionParameters.
          put("OraSpatialAdapter", new DefaultConnectRequestFactory(OracleSpatialConnectRequest.class));
          put("JDBCRIPSAdapter", new DefaultConnectRequestFactory(RipsConnectRequest.class));
        }
      };

  private final IConnectionParameters connectionParameters;
  private final String systemName;

  /**
   * Maps the two "Adaptor" spellings to the "Adapter" spellings; any other name, including null,
   * is returned unchanged.
   */
  private static final String adaptSystemName(String system) {
    if ("JDBCRIPSAdaptor".equals(system)) {
      // replace with correct spelling
      return "JDBCRIPSAdapter";
    }
    if ("OraSpatialAdaptor".equals(system)) {
      // replace with correct spelling
      return "OraSpatialAdapter";
    }
    return system;
  }

  public static final ConnectRequest getFor(String systemName, IConnectionParameters connectionParameter) {
    String adaptedName = adaptSystemName(systemName);
    if (connectRequestFactoriesBySystemName.containsKey(adaptedName)) {
      IConnectRequestFactory factory = connectRequestFactoriesBySystemName.get(adaptedName);
      // The factory receives the parameters as given; the created request normalizes its own
      // system name in the constructor.
      return factory.createConnectRequest(connectionParameter);
    }
    else {
      // if there is no factory for the systemname returns an ExternalAdapterConnectRequest
      return new ExternalAdapterConnectRequest(systemName, connectionParameter);
    }
  }

  public static final void registerConnectRequestFactory(String systemName, IConnectRequestFactory factory) {
    // The key is used as given and is not adapted, so a factory must be registered under the
    // spelling that getFor looks up after adaptation.
    Ensure.ensureArgumentFalse("factory for " + systemName + " must not be registered more than once.",
        connectRequestFactoriesBySystemName.containsKey(systemName));
    connectRequestFactoriesBySystemName.put(systemName, factory);
  }

  public static final boolean isConnectionRequestFactoryRegistered(String systemName) {
    return connectRequestFactoriesBySystemName.containsKey(systemName);
  }

  /**
   * Removes the factory of the name, so that another one may be registered for it.
   */
  public static final void deregisterConnectRequestFactory(String systemName) {
    connectRequestFactoriesBySystemName.remove(systemName);
  }

  protected ConnectRequest(String systemName, IConnectionParameters connectionParameters) {
    // The normalized name is stored, so equality, hashing and ConnectRequestKey do not depend on
    // which spelling was passed.
    this.systemName = adaptSystemName(systemName);
    this.connectionParameters = connectionParameters;
  }

  public final GisSystem connect(GisTermServer gisTermServer, IProgressMonitor monitor, ICancellableTray queryCancler)
      throws QueryException, ConnectionFailedException {
    // doConnect may return null; in that case the metadata read is skipped and null is returned.
    GisSystem system = doConnect(gisTermServer);
    if (system != null) {
      gisTermServer.readGisSystemMetaData(system, monitor, queryCancler);
    }
    return system;
  }

  protected abstract GisSystem doConnect(GisTermServer gisTermServer) throws ConnectionFailedException;

  /**
   * Returns a non anonymous authorization.
   */
  protected final IAuthorization getAuthorization() {
    IAuthorization authorization = connectionParameters.getAuthorization();
    // Anonymous credentials in the parameters are replaced by the subclass's anonymous
    // authorization.
    return GisTermServer.isAnonymous(authorization) ? getAnonymousAuthorization() : authorization;
  }

  public String getJdbcUrl() {
    return connectionParameters.getJdbcUrl();
  }

  public final String getSystemName() {
    return this.systemName;
  }

  public final ConnectRequestKey getConnectRequestKey() {
    // The key uses the resolved authorization, so a request with anonymous credentials and one
    // that names the anonymous login explicitly produce equal keys.
    return new ConnectRequestKey(systemName, getJdbcUrl(), getAuthorization());
  }

  @Override
  public final int hashCode() {
    // The anonymous authorization is passed so that the hash agrees with equals; each call to
    // hashCode or equals invokes getAnonymousAuthorization.
    return systemName.hashCode() + connectionParameters.hashCode(getAnonymousAuthorization());
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof ConnectRequest)) {
      return false;
    }
    return equals((ConnectRequest)other);
  }

  public final boolean equals(ConnectRequest other) {
    // This request's anonymous authorization is used for both sides of the parameter comparison.
    return systemName.equals(other.systemName)
        && connectionParameters.equals(other.connectionParameters, getAnonymousAuthorization());
  }

  public final String getCategorizedName(String name) {
    return connectionParameters.getCategorizedName(name);
  }

  public abstract Authorization getAnonymousAuthorization();

  public final String getUserName(String defaultUserName) {
    IAuthorization authorization = connectionParameters.getAuthorization();
    // Unlike getAuthorization, this returns the caller's default name for anonymous credentials
    // rather than the subclass's anonymous login.
    return authorization.isAnonymous() ? defaultUserName : authorization.getUserName();
  }

  public final IConnectionParameters getConnectionParameters() {
    return connectionParameters;
  }
}
