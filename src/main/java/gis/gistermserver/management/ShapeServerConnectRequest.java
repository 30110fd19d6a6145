/*
 * Connects the server to shapefile data when the shape adapter is enabled in the module
 * properties. doConnect loads the shape JDBC driver class, builds a ShapeJDBCAdapter for a fixed
 * URL, wraps it in a GisSystem and adds the caller's user with one connection. Only after the user
 * is added does it attach the server's feature collection and register the system with the server.
 * It returns null when the adapter is disabled, the user cannot be added or any exception is
 * thrown. Anonymous logins use the credentials from the module properties.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.IShapeAdapterProperties;
import gis.gistermserver.abstraction.GisSystem;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.adapters.shape.ShapeJDBCAdapter;

public class ShapeServerConnectRequest extends ConnectRequest {

    private static Logger logger = Logging.getLogger(ShapeServerConnectRequest.class);

    public ShapeServerConnectRequest(IConnectionParameters connectionParameters) {
        // Passes "ShapeAdapter" to the superclass together with the caller's connection
        // parameters.
        super("ShapeAdapter", connectionParameters);
    }

    @Override
    protected GisSystem doConnect(GisTermServer gisTermServer) {
        Authorization authorization = getAuthorization();
        GisSystem gissys = null;
        IShapeAdapterProperties properties = GIStermModule.getInstance().getProperties();

        // When disabled, the method returns null without touching the server.
        if (properties.isShapeAdapterEnabled()) {
            try {
                logger.debug("GisTermServer: Connect to ShapeServer ... ");
                try {
                    // A failure to load the driver class is only logged, and the connection
                    // attempt continues anyway.
                    Class.forName("gis.spatialadapter.adapters.shape.jdbc.ShapeDriver");
                } catch (Exception exc) {
                    logger.error(exc);
                }

                String dbUrl = getJdbcUrl();
                // Each user gets exactly one connection to the adapter.
                int nConnections = 1;
                String serverObjName = "ShapeServer";

                GISAdapter shapeAdaptor = new ShapeJDBCAdapter(serverObjName, dbUrl, null);
                gissys = new GisSystem(gisTermServer.getGisFileTypeProvider(), this, "ShapeAdapter", "Example Shapefile Server",
                        shapeAdaptor, authorization.getUserName());
                // add a new user with his own connection.
                boolean userAdded = gissys.addUser(authorization, dbUrl, nConnections);
                // The feature cache is set before the system is registered, so the server never
                // holds a system without its cache.
                if (userAdded) {
                    gissys.setFeatureCache(authorization.getUserName(), gisTermServer.getFeatureCollection());
                    gisTermServer.addConnectedSystem(gissys);
                    logger.debug("GisTermServer: Connect to ShapeServer ... done");
                } else {
                    // Discards the system so that a failed user registration returns null.
                    gissys = null;
                    logger.debug("GisTermServer: Connect to JDBCRIPS-adapter as " + authorization.getUserName() + " failed.");
                }
            } catch (Exception e) {
                // The message and the exception are logged, and no partly connected system is returned.
                logger.error("GisTermServer: " + e.getMessage());
                logger.error(e);
                gissys = null;
            }
        }
        return gissys;
    }

    @Override
    public String getJdbcUrl() {
        // TODO does the jdbcUrl make sense here?
        return "jdbc:shapefile:x";
    }

    @Override
    public Authorization getAnonymousAuthorization() {
        IGIStermProperties properties = GIStermModule.getInstance().getProperties();
        // Builds a new Authorization on every call from the current property values.
        return new Authorization(properties.getAnonymousUsername(), properties.getAnonymousPassword());
    }
}
