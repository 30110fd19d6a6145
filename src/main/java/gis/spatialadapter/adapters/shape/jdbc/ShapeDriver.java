/*
 * Registers a JDBC driver with DriverManager when the class loads and hands out a ShapeConnection
 * for any URL beginning with "jdbc:shapefile". Other URLs get null, so DriverManager can offer
 * them to other drivers.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public class ShapeDriver
implements Driver
{
    public static final int MINORVERSION    = 0;
    public static final int MAJORVERSION    = 1;
    public static final String DRIVERVERSION= "ShapeJDBC";

    static {
        try {
            // Runs once, when the class loads, so loading the class (for example through
            // Class.forName) is what makes DriverManager aware of the driver. A failure here is
            // printed to standard error and the class still loads.
            DriverManager.registerDriver(new ShapeDriver());
        }
        catch(SQLException ex) {
            System.err.println("ShapeDriver: failed to initialize!\n" +
                    ex.getMessage());
            ex.printStackTrace();
        }
    }

    private boolean debug = false;

    /**
     *  A new connection is opened
     */
    public Connection connect(String url, Properties info)
    throws SQLException
    {
        parseProperties(info);
        // The prefix check is case-sensitive: "jdbc:shapefile:data" is accepted, but
        // "JDBC:shapefile" and "jdbc:shape" are not. Each accepted call creates a fresh
        // ShapeConnection, and info is not handed to it.
        if (urlIsValid(url)) {
            return new ShapeConnection();
        } else {
            // should return null, according to spec
            return null;
        }
    }

    public boolean acceptsURL(String url)
    throws SQLException
    {
        return urlIsValid(url);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url,
            java.util.Properties info)
    throws SQLException {
        throw new SQLException("method not implemented!");
    }

    public int getMajorVersion() {
        // Together with MINORVERSION the driver reports itself as version 1.0.
        return MAJORVERSION;
    }

    public int getMinorVersion() {
        return MINORVERSION;
    }

    public boolean jdbcCompliant() {
        return false;
    }
    public void setDebug(boolean debug){
        this.debug = debug;
    }
    public boolean getDebug() {
        return debug;
    }

    private void parseProperties(Properties info) {
        return;
    }

    // The preferred url preamble is jdbc:shapefile
    private boolean urlIsValid(String url) {
        if (url.startsWith("jdbc:shapefile")) {
            return true;
        } else {
            return false;
        }
    }

  /**
   * The driver logs through the program's own logging, not java.util.logging.
   */
  @Override
  public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
    throw new java.sql.SQLFeatureNotSupportedException("getParentLogger");
  }
}
