/*
 * Connects the server to an Oracle Spatial database. doConnect registers the Oracle JDBC driver
 * once, resolves the JDBC URL and pool size, and wraps an OraSpatialAdapter in a GisSystem. It
 * then adds the authorized user with that many connections and registers the system with the
 * server. SQL and runtime failures are logged and rethrown as ConnectionFailedException.
 * getAnonymousAuthorization and getJdbcUrl take their user, password and URL from the
 * GIStermModule properties.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.service.IAuthorization;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.adapters.oraspatial.OraSpatialAdapter;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.OracleDriver;

public class OracleSpatialConnectRequest extends ConnectRequest {

  private final Logger logger = Logging.getLogger(OracleSpatialConnectRequest.class);

  /**
   * Static, so it is shared by every request of this class. It is read and written only under the
   * class monitor in doConnect, so the driver is registered with DriverManager at most once
   * however many requests connect at the same time.
   */
  private static boolean driverRegistered = false;

  public OracleSpatialConnectRequest(IConnectionParameters connectionParameter) {
    // The adapter name handed to ConnectRequest is the same name the GisSystem gets in doConnect.
    super("OraSpatialAdapter", connectionParameter);
  }

  @Override
  protected GisSystem doConnect(GisTermServer gisTermServer) throws ConnectionFailedException {

    IAuthorization auth = getAuthorization();
    // Stays null until the GisSystem is built.
    GisSystem gissys = null;

    try {
      logger.debug("GisTermServer: Connect to OracleSpatial-Adapter ...");

      // register the oracle jdbc driver
      synchronized (OracleSpatialConnectRequest.class) {
        // Without the lock, two concurrent first connects could both read false and register two
        // driver instances.
        if (!driverRegistered) {
          DriverManager.registerDriver(new OracleDriver());
          driverRegistered = true;
        }
      }

      IGIStermProperties gistermProperties = GIStermModule.getInstance().getProperties();
      final int nConnections;
      // If the Oracle Spatial adapter is not enabled in the properties, a fixed pool of 5
      // connections is used; otherwise the configured connection count applies.
      if (!gistermProperties.isOracleSpatialAdapterEnabled())
        nConnections = 5;
      else nConnections = gistermProperties.getOracleSpatialConnectionCount();

      // dummy Servername
      String serverObjName = "Oracle Spatial Adapter";

      logger.debug("Connecting Oracle Spatial Username:" + auth.getUserName());
      String jdbcUrl = getJdbcUrl();

      // The adapter gets the same URL that addUser receives later, so both use the request URL or
      // the configured default.
      GISAdapter oraSpatialAdapter = new OraSpatialAdapter(serverObjName, jdbcUrl);

      logger.debug("Creating GisSystem");
      // generate gis system
      gissys = new GisSystem(gisTermServer.getGisFileTypeProvider(), this, "OraSpatialAdapter", "disy Oracle Spatial-Adapter",
          oraSpatialAdapter, auth.getUserName());
      logger.debug("Creating GisSystem. Done");

      // add to server
      boolean userAdded = gissys.addUser(auth, jdbcUrl, nConnections);

      // If addUser returns false, the connect fails before the system is added to the server, so
      // the server never holds a system without its user.
      if (userAdded == false) {
        throw new ConnectionFailedException("GisTermServer: Connect to OracleSpatial-Adapter as " + auth.getUserName() + " failed");
      }

      // if successful add sysem to gistermServer
      gisTermServer.addConnectedSystem(gissys);

      logger.debug("GisTermServer: Connect to OracleSpatial-Adapter ... done");
    } catch (SQLException e) {
      logger.error("SQL Exception ocurred when trying to establish a connection.", e);
      throw new ConnectionFailedException("GisTermServer: Connect to OracleSpatial-Adapter failed: " + e.getMessage());
    } catch (RuntimeException e) {
      logger.error("GisTermServer Oracale Spatial Adapter error", e);
      throw new ConnectionFailedException("GisTermServer: Connect to OracleSpatial-Adapter failed: " + e.getMessage());
    }

    // This is reached only when no exception was thrown, and gissys is assigned before that, so
    // the returned system is not null.
    return gissys;
  }

  @Override
  public Authorization getAnonymousAuthorization() {
    IGIStermProperties gistermProperties = GIStermModule.getInstance().getProperties();
    // Anonymous access uses the Oracle Spatial user name and password from the GIStermModule
    // properties.
    return new Authorization(gistermProperties.getOraSpatialUserName(), gistermProperties.getOraSpatialUserPassword());
  }

  @Override
  public String getJdbcUrl() {
    String url = super.getJdbcUrl();
    // A URL set on the request wins. Only a null from ConnectRequest falls back to the configured
    // Oracle Spatial JDBC URL.
    return url != null ? url : GIStermModule.getInstance().getProperties().getOracleSpatialJdbcUrl();
  }

}
