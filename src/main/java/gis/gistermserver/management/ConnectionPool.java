package gis.gistermserver.management;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Fixed set of connections opened up front. Each entry is tagged with the query id that reserved
 * it.
 */
public class ConnectionPool {
  private final Driver dbDriver;
  private final String dbUrl;
  private final String userName;
  private final String password;
  protected Vector connections;

  public ConnectionPool(Driver jdbcDriver, int nConnections, String url, String user, String passwd)
      throws SQLException {
    dbDriver = jdbcDriver;
    dbUrl = url;
    userName = user;
    password = passwd;

    Properties props = new Properties();
    props.setProperty("user", userName);
    props.setProperty("password", password);
    // A Vector capacity must not be negative. Zero or negative counts use the default capacity,
    // and such a pool opens no connections.
    if (nConnections > 0) {
      connections = new Vector(nConnections);
    }
    else {
      connections = new Vector();
    }
    try {
      for (int i = 0; i < nConnections; i++) {
        Connection conn = dbDriver.connect(dbUrl, props);
        ConnectionAdminData adminData = new ConnectionAdminData(conn);
        connections.add(adminData);
      }
    }
    catch (SQLException sqle) { // One connection can not be established
      // Close all connections that have already been established
      Iterator connsIt = connections.iterator();
      // Closes every connection opened before the failure, so a failed constructor leaves none
      // open. The original SQLException is then rethrown.
      while (connsIt.hasNext()) {
        ConnectionAdminData ad = (ConnectionAdminData)connsIt.next();
        ad.getConnection().close();
        connsIt.remove();
      }
      // Re-throw Exception
      throw sqle;
    }
    // Registered only after all connections are open, so a failed constructor adds no hook.
    addShutdownHook();
  }

  public ConnectionPool(Connection[] conns) {
    dbDriver = null;
    dbUrl = null;
    userName = null;
    password = null;
    connections = new Vector(conns.length);
    for (int i = 0; i < conns.length; i++) {
      connections.add(new ConnectionAdminData(conns[i]));
    }
    addShutdownHook();
  }

  /**
   * @return A free connection, or null if all connections are busy.
   */
  public synchronized Connection getUnusedConnection(int queryID) {
    Iterator it = connections.iterator();
    while (it.hasNext()) {
      ConnectionAdminData adminData = (ConnectionAdminData)it.next();
      if (adminData.isBusy()) {
        continue;
      }
      // reserveConnection checks busy again under the entry's own lock. A null means the entry was
      // taken meanwhile, and the search goes on.
      Connection connection = adminData.reserveConnection(queryID);
      if (connection != null) {
        return connection;
      }
    }
    return null;
  }

  /**
   * Retrieve a connection which is currently in use
   * 
   * @param queryID the QueryID which initiated the use of the connection
   * @return The connection serving the query, or null if there is none.
   */
  public synchronized Connection getUsedConnection(int queryID) {
    Iterator it = connections.iterator();
    while (it.hasNext()) {
      ConnectionAdminData adminData = (ConnectionAdminData)it.next();
      // Free entries carry query id 0, so without the busy check a query id of 0 would match every
      // free connection.
      if (adminData.isBusy() && adminData.getActiveQueryID() == queryID) {
        return adminData.getConnection();
      }
    }
    return null;
  }

  /**
   * This method commits the connection which currently serves the query <code>queryID</code> and marks it as
   * available again.
   */
  public synchronized void releaseConnection(int queryID) {
    SQLException commitError = null;
    Iterator it = connections.iterator();
    while (it.hasNext()) {
      ConnectionAdminData adminData = (ConnectionAdminData)it.next();
      // Every entry with this id is committed and reset, not only the first. A failed commit does
      // not stop the reset.
      if (adminData.getActiveQueryID() == queryID) {
        Connection conn = adminData.getConnection();
        try {
          conn.commit();
        }
        // a failed commit outside auto-commit mode is rolled back and reported after all entries are reset
        catch (SQLException sqle) {
          try {
            if (!conn.getAutoCommit()) {
              conn.rollback();
              commitError = sqle;
            }
          }
          catch (SQLException rbe) {
            commitError = sqle;
          }
        }
        adminData.resetState();
      }
    }
    if (commitError != null) {
      throw new IllegalStateException("Commit failed", commitError);
    }
  }

  /**
   * Close all connections and remove them from the pool. Connected clients must check the isClosed method before
   * trying anything, otherwise they will get exceptions from the database.
   */
  protected synchronized void closeAll() {
    // Entries are removed as they are closed, so afterwards the pool is empty and
    // getUnusedConnection returns null. A failing close is printed and the rest are still closed.
    Iterator connsIt = connections.iterator();
    while (connsIt.hasNext()) {
      ConnectionAdminData ad = (ConnectionAdminData)connsIt.next();
      try {
        ad.getConnection().close();
      }
      catch (SQLException sqle) {
        sqle.printStackTrace();
      }
      connsIt.remove();
    }
  }

  /**
   * Install onShutdown to close the connections if the JVM is shut down
   */
  protected void addShutdownHook() {
    // The hook holds the pool until the JVM exits, so the connections are closed at shutdown even
    // if the pool is never collected.
    Runtime.getRuntime().addShutdownHook(new Thread() {
      @Override
      public void run() {
        ConnectionPool.this.finalize();
      }
    });
  }

  @Override
  protected void finalize() {
    closeAll();
  }

  public void dump(String left) {
    Iterator it = connections.iterator();
    int i = 0;
    while (it.hasNext()) {
      ConnectionAdminData adminData = (ConnectionAdminData)it.next();
      System.out.println("Connection " + i + " (" + adminData.getConnection() + ") "
          + (adminData.isBusy() ? "busy, active query = " + adminData.getActiveQueryID() : "free"));
      ++i;
    }
  }

  protected class ConnectionAdminData {
    private int activeQueryID;
    private boolean busy;

    private Connection connection;

    protected ConnectionAdminData(Connection conn) {
      connection = conn;
      resetState();
    }

    protected synchronized void resetState() {
      // Query id 0 marks a free entry.
      activeQueryID = 0;
      busy = false;
    }

    protected synchronized boolean isBusy() {
      return busy;
    }

    protected synchronized int getActiveQueryID() {
      return activeQueryID;
    }

    protected synchronized Connection getConnection() {
      return connection;
    }

    protected synchronized void setConnection(Connection conn, boolean closeOld) {
      try {
        // Closing is skipped when the old connection is null or already closed. Close errors are
        // ignored, and the new connection is set either way.
        if (closeOld && connection != null && !connection.isClosed()) {
          connection.close();
        }
      }
      catch (SQLException sqle) {
      }
      connection = conn;
    }

    /**
     * Check and set happen under this entry's lock, so only one caller can reserve a free entry.
     */
    protected synchronized Connection reserveConnection(int queryID) {
      if (busy) {
        return null;
      }
      busy = true;
      activeQueryID = queryID;
      return connection;
    }
  }
}
