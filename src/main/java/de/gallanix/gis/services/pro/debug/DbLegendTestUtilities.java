package de.gallanix.gis.services.pro.debug;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleDriver;

/**
 * Opens JDBC connections to two test databases, one for each legend schema variant.
 */
public class DbLegendTestUtilities {

  public static Connection createGisTermTestConnectionOldLegendSchema() throws SQLException {
    // The driver is registered again on every call, before connecting.
    DriverManager.registerDriver(new OracleDriver());
    return DriverManager.getConnection("jdbc:oracle:thin:@192.168.100.9:1521:DB5",
        "legend_test", "<password>");
  }
  
  public static Connection createGisTermTestConnectionNewLegendSchema() throws SQLException {
    DriverManager.registerDriver(new OracleDriver());
    return DriverManager.getConnection("jdbc:oracle:thin:@192.168.100.9:1521:DB7",
        "imis_geo", "<password>");
  }
  
}
