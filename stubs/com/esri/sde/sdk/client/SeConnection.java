/*
 * Stand-in for the ArcSDE Java client API com.esri.sde.sdk.client (not served by Maven Central): a connection to an ArcSDE server. No ArcSDE server or network protocol is available here,
 * so opening a connection fails with SeException; a connection object that never opened behaves
 * as closed.
 */
package com.esri.sde.sdk.client;

import java.util.Vector;

public class SeConnection {

  private final String server;

  private final int port;

  private final String database;

  private final String user;

  private boolean closed = true;

  /**
   * Connects to the ArcSDE instance at server and port (database may be null or empty).
   *
   * @throws SeException always here: the ArcSDE protocol is not available
   */
  public SeConnection(String server, int port, String database, String user, String password)
      throws SeException {
    if (server == null || server.isEmpty() || user == null || password == null) {
      throw new SeException("Server, user and password are required for an ArcSDE connection");
    }
    this.server = server;
    this.port = port;
    this.database = database;
    this.user = user;
    throw new SeException("Cannot connect to ArcSDE server " + describe()
        + ": the ArcSDE client protocol is not available in this installation");
  }

  private String describe() {
    return server + ":" + port + (database == null || database.isEmpty() ? "" : "/" + database);
  }

  /** the user name the connection was opened with */
  public String getUser() {
    return user;
  }

  public boolean isClosed() {
    return closed;
  }

  public void close() throws SeException {
    closed = true;
  }

  /**
   * The layers of the database (a Vector of SeLayer).
   *
   * @throws SeException if the connection is not open, which is always the case here
   */
  public Vector getLayers() throws SeException {
    throw new SeException("The connection to " + describe() + " is " + (closed ? "closed" : "not open"));
  }
}
