/*
 * Acts as a JDBC Driver by forwarding calls to a wrapped Driver, and wraps each connection it
 * opens in a SpatialConnection. Each SpatialConnection gets a geometry column dictionary that the
 * reader builds from that connection. The adapter name and the reader are fixed at construction,
 * while subclasses may replace the driver through setDriver. Except for connect and
 * getWrappedDriver, the Driver methods are final, so subclasses cannot change how they delegate.
 */
package gis.spatialadapter.adapters.jdbc;

import gis.spatialadapter.GeometryColumnDictionary;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.ISpatialJdbcAdapter;
import gis.spatialadapter.SpatialConnection;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

public class AbstractSpatialJdbcAdapter implements ISpatialJdbcAdapter {
  
  private final GeometryColumnDictionaryReader geometryColumnsReader;
  private final String adapterName;
  /**
   * Not final, because setDriver can swap it; later calls then use the new driver without any
   * synchronization.
   */
  private Driver driver;

  public AbstractSpatialJdbcAdapter(
      final String adapterName, Driver driver,
      GeometryColumnDictionaryReader geometryColumnsReader) {
    // Only the name and the reader are checked here. A null driver is accepted and fails with a
    // NullPointerException at the first delegated call.
    Ensure.ensureArgumentNotNull(adapterName);
    Ensure.ensureArgumentNotNull(geometryColumnsReader);
    this.adapterName = adapterName;
    this.driver = driver;
    this.geometryColumnsReader = geometryColumnsReader;
  }

  public final String getName() {
    return adapterName;
  }

  protected final void setDriver(Driver driver) {
    this.driver = driver;
  }
  
  protected final Driver getDriver() {
    return this.driver;
  }
  
  protected final GeometryColumnDictionaryReader getGeometryColumnsReader() {
    return geometryColumnsReader;
  }

  @Override
  public Driver getWrappedDriver() {
    return driver;
  }

  @Override
  public final SpatialConnection wrapConnection(final Connection c) {
    // The reader is asked for a dictionary on every wrap, so each connection gets the dictionary
    // the reader produces for that specific connection.
    return new SpatialConnection(c, getGeometryColumnDictionary(c));
  }

  @Override
  public final GeometryColumnDictionary getGeometryColumnDictionary(final Connection conn) {
    // Final, so wrapConnection always relies on the reader given to the constructor.
    return geometryColumnsReader.getDictionary(conn);
  }

  //  ===  delegating methods to internally kept driver
  
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Every connection from the wrapped driver is wrapped before it is returned, so callers of
    // this method get a SpatialConnection, or null when the driver does not accept the URL.
    Connection c = driver.connect(url, info);
    if (c == null) {
      return null;
    }
    return wrapConnection(c);
  }

  @Override
  public final boolean acceptsURL(String url) throws SQLException {
    return driver.acceptsURL(url);
  }

  @Override
  public final DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    return driver.getPropertyInfo(url, info);
  }

  @Override
  public final int getMajorVersion() {
    return driver.getMajorVersion();
  }

  @Override
  public final int getMinorVersion() {
    return driver.getMinorVersion();
  }

  @Override
  public final java.util.logging.Logger getParentLogger()
      throws java.sql.SQLFeatureNotSupportedException {
    return driver.getParentLogger();
  }

  @Override
  public final boolean jdbcCompliant() {
    return driver.jdbcCompliant();
  }

}
