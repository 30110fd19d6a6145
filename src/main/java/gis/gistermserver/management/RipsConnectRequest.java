/*
 * Connects the server to a RIPS database through a JDBCRIPSAdapter. doConnect first refuses to run
 * unless RIPS is enabled in the properties. It then loads the configured JDBC driver class and
 * builds the adapter for the resolved URL. Finally it wraps the adapter in a GisSystem, adds the
 * authorized user with the configured connection count and registers the system with the server.
 * Credentials and URL fall back to the RIPS settings in the GIStermModule properties.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.service.IAuthorization;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.IRipsProperties;
import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.adapters.jdbcrips.JDBCRIPSAdapter;

import java.sql.SQLException;

public class RipsConnectRequest extends ConnectRequest {

  private static Logger logger = Logging.getLogger(RipsConnectRequest.class);

  public RipsConnectRequest(IConnectionParameters connectionParameter) {
    super("JDBCRIPSAdapter", connectionParameter);
  }

  @Override
  protected GisSystem doConnect(GisTermServer gisTermServer) throws ConnectionFailedException {
    // The check comes before anything else is read or loaded, so a disabled RIPS setup fails fast
    // with a clear message.
    IRipsProperties ripsProperties = GIStermModule.getInstance().getProperties();
    if (!ripsProperties.isRipsAdapterEnabled()) {
      throw new ConnectionFailedException("Trying to connect to RIPS without a RIPS configuration in gisterm-configuration");
    }

    IAuthorization auth = getAuthorization();

    logger.debug("GisTermServer: Connect to JDBCRIPS-adapter ... ");

    // configured RIPS data source
    IDataSourceDescription ds = ripsProperties.getRipsDataSource();
    logger.debug("GisTermServer: " + ds);

    // Loading the class by name lets the driver register itself. If loading fails, the error is
    // only logged and the connect goes on.
    try {
      Class.forName(ripsProperties.getRipsJdbcDriver());
    } catch (Exception exc) {
      logger.error(exc);
    }

    int nConnections = ripsProperties.getRipsConnectionCount();
    // use static name for RIPS server
    String serverObjName = "JDBCRIPS";

    // The request URL may differ from the configured data source URL. A difference is only logged,
    // and the request URL is used from here on.
    String jdbcUrl = getJdbcUrl();
    // compare url with url in configuration
    if (!ripsProperties.getRipsDataSource().getJdbcUrl().equals(jdbcUrl)) {
      logger.debug("GisTermServer: switch url to " + jdbcUrl);
    }

    GISAdapter jdbcRIPSAdaptor;
    // An SQLException from building the adapter is wrapped, together with its cause, in
    // ConnectionFailedException.
    try {
      jdbcRIPSAdaptor = new JDBCRIPSAdapter(serverObjName, jdbcUrl);
    } catch (SQLException e) {
      throw new ConnectionFailedException(e);
    }

    // generate gis system
    GisSystem gissys = new GisSystem(gisTermServer.getGisFileTypeProvider(), this, "JDBCRIPSAdapter", "disy JDBCRIPS-Adapter",
        jdbcRIPSAdaptor, auth.getUserName());

    // addUser receives the same URL as the adapter, plus the pool size taken from the RIPS
    // connection count.
    boolean userAdded = gissys.addUser(auth, jdbcUrl, nConnections);

    // A refused user stops the connect before the system is added to the server.
    if (userAdded == false) {
      throw new ConnectionFailedException("GisTermServer: Connect to JDBCRIPS-adapter as " + auth.getUserName() + " failed.");
    }

    // if successful add sysem to gistermServer
    gisTermServer.addConnectedSystem(gissys);

    logger.debug("GisTermServer: Connect to JDBCRIPS-adapter ... done");

    return gissys;
  }

  @Override
  public Authorization getAnonymousAuthorization() {
    IGIStermProperties gistermProperties = GIStermModule.getInstance().getProperties();
    // Anonymous access uses the RIPS user name and password from the GIStermModule properties.
    return new Authorization(gistermProperties.getRipsUsername(), gistermProperties.getRipsUserPassword());
  }

  @Override
  public String getJdbcUrl() {
    String url = super.getJdbcUrl();
    // A URL set on the request wins. Only a null from ConnectRequest falls back to the configured
    // RIPS JDBC URL.
    return url != null ? url : GIStermModule.getInstance().getProperties().getRipsJdbcUrl();
  }

}
