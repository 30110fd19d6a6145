package de.gallanix.gis.services.pro.debug;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleDriver;

/**
 * Opens JDBC connections to two test databases, one for each legend schema variant, on the host
 * that the system property gis.legendtest.host names (192.168.100.9 without it).
 */
public class DbLegendTestUtilities {

  private static String getHost() {
    return System.getProperty("gis.legendtest.host", "192.168.100.9"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public static Connection createGisTermTestConnectionOldLegendSchema() throws SQLException {
    // The driver is registered again on every call, before connecting.
    DriverManager.registerDriver(new OracleDriver());
    return DriverManager.getConnection("jdbc:oracle:thin:@" + getHost() + ":1521:DB5",
        "legend_test", "<password>");
  }
  
  public static Connection createGisTermTestConnectionNewLegendSchema() throws SQLException {
    DriverManager.registerDriver(new OracleDriver());
    return DriverManager.getConnection("jdbc:oracle:thin:@" + getHost() + ":1521:DB7",
        "imis_geo", "<password>");
  }
  
}
