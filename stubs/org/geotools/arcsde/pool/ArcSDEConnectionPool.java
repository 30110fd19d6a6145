/*
 * Stand-in for GeoTools' org.geotools.arcsde.pool.ArcSDEConnectionPool (not served by Maven Central): the ArcSDE connection pool under the package name of later GeoTools versions.
 */
package org.geotools.arcsde.pool;

public class ArcSDEConnectionPool extends org.geotools.data.arcsde.ArcSDEConnectionPool {

  public ArcSDEConnectionPool(String server, int port, String instance, String user, String password,
      int maxConnections, long timeOutMillis) {
    super(server, port, instance, user, password, maxConnections, timeOutMillis);
  }
}
