/*
 * Stand-in for GeoTools' org.geotools.data.arcsde.ArcSDEConnectionPool (not served by Maven Central): a pool of connections to one ArcSDE instance, opened on demand up to a maximum.
 */
package org.geotools.data.arcsde;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.util.ArrayDeque;
import java.util.Deque;

import org.geotools.data.DataSourceException;

public class ArcSDEConnectionPool {

  private final String server;

  private final int port;

  private final String instance;

  private final String user;

  private final String password;

  private final int maxConnections;

  private final long timeOutMillis;

  private final Deque<SeConnection> free = new ArrayDeque<SeConnection>();

  private int inUse;

  public ArcSDEConnectionPool(String server, int port, String instance, String user, String password,
      int maxConnections, long timeOutMillis) {
    this.server = server;
    this.port = port;
    this.instance = instance;
    this.user = user;
    this.password = password;
    this.maxConnections = maxConnections;
    this.timeOutMillis = timeOutMillis;
  }

  /**
   * A free connection, or a new one while fewer than the maximum are in use.
   *
   * @param wait whether to wait up to the pool's time-out for a connection to be released
   * @throws DataSourceException if a new connection cannot be opened
   * @throws UnavailableConnectionException if all connections stay in use
   */
  public synchronized SeConnection getConnection(boolean wait)
      throws DataSourceException, UnavailableConnectionException {
    long end = System.currentTimeMillis() + timeOutMillis;
    while (free.isEmpty() && inUse >= maxConnections) {
      long left = end - System.currentTimeMillis();
      if (!wait || left <= 0) {
        throw new UnavailableConnectionException("All " + maxConnections + " connections to " + server + " are in use");
      }
      try {
        wait(left);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new UnavailableConnectionException("Interrupted waiting for a connection to " + server);
      }
    }
    SeConnection connection = free.poll();
    if (connection == null || connection.isClosed()) {
      try {
        connection = new SeConnection(server, port, instance, user, password);
      }
      catch (SeException e) {
        throw new DataSourceException("Cannot connect to ArcSDE at " + server + ":" + port, e);
      }
    }
    inUse++;
    return connection;
  }

  /** gives a connection of this pool back */
  public synchronized void release(SeConnection connection) {
    inUse--;
    free.push(connection);
    notifyAll();
  }
}
