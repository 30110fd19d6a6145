/*
 * Connects to GIS systems served by external adapters, which the server looks up by system name.
 * doConnect checks that the adapter is available and initializes it with the resolved credentials.
 * It then wraps the adapter in a GisSystem, registers the user with the adapter's JDBC URL and
 * connection count, and adds the system to the server. The anonymous authorization is the
 * adapter's preferred authorization, or the module's configured anonymous user when that one is
 * anonymous too.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.service.IAuthorization;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.IExternalGISAdapter;

/**
 * This class is used to describe a request for connections to a gis system which uses an external adapter
 */
public class ExternalAdapterConnectRequest extends ConnectRequest {
  private static Logger logger = Logging.getLogger(ExternalAdapterConnectRequest.class);

  public ExternalAdapterConnectRequest(String systemName, IConnectionParameters connectionParameter) {
    super(systemName, connectionParameter);
  }

  @Override
  protected GisSystem doConnect(GisTermServer gisTermServer) throws ConnectionFailedException {
    // get a non anonymous authorization
    IAuthorization auth = getAuthorization();

    if (!gisTermServer.isExternalAdapterAvailable(getSystemName())) {
      // The check happens before the adapter is touched, so an unknown system name fails here with
      // ConnectionFailedException.
      throw new ConnectionFailedException("GisTermServer.getGisSystem() wrong system name");
    }

    logger.debug("Connecting external adapter");
    IExternalGISAdapter adapter = gisTermServer.getExternalAdapter(getSystemName());
    // The adapter is initialized before its name, description, connection count and URL are read.
    adapter.initAdapter(auth);
    GisSystem gisSystem =
        new GisSystem(gisTermServer.getGisFileTypeProvider(), this, adapter.getName(), adapter.getDescription(),
            adapter, auth.getUserName());
    // set values from the adapter
    int nConnections = adapter.getNumConnections();
    String jdbcURL = adapter.getJDBCDatabaseURL();

    // The URL and connection count come from the adapter, not from the request's own parameters.
    gisSystem.addUser(auth, jdbcURL, nConnections);

    gisTermServer.addConnectedSystem(gisSystem);
    return gisSystem;
  }

  @Override
  public Authorization getAnonymousAuthorization() {
    // The server is fetched through the session manager because this method has no server
    // parameter and also runs from equals and hashCode.
    GisTermServer gisTermServer =
        (GisTermServer)GisTerm.getSessionManager().connectGisTermServerWithoutAuthorization();
    IExternalGISAdapter adapter = gisTermServer.getExternalAdapter(getSystemName());

    Authorization adapterAuth = adapter.getPreferredAuthorization();
    // Falls back to the configured anonymous user and password only when the adapter's preferred
    // authorization is itself anonymous.
    if (!GisTermServer.isAnonymous(adapterAuth)) {
      return adapterAuth;
    }
    IGIStermProperties properties = GIStermModule.getInstance().getProperties();
    return new Authorization(properties.getAnonymousUsername(), properties.getAnonymousPassword());
  }
}
