package de.gallanix.lib.server.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide pool of JDBC connections, one set per connection spec. Closing a connection handed
 * out puts it back into the pool; at most getMaxConnectionCount() connections are open per spec.
 */
public final class DefaultConnectionPool
{
  private static final DefaultConnectionPool INSTANCE = new DefaultConnectionPool();
  private static final long WAIT_MILLIS = 30000;

  private final Map<ConnectionSpec, Deque<Connection>> idle = new HashMap<ConnectionSpec, Deque<Connection>>();
  private final Map<ConnectionSpec, Integer> open = new HashMap<ConnectionSpec, Integer>();

  private DefaultConnectionPool()
  {
  }

  public static DefaultConnectionPool getInstance()
  {
    return INSTANCE;
  }

  /**
   * @return a connection for the spec; waits up to 30 seconds if all allowed connections are in use
   * @throws SQLConnectionException if none becomes free in that time
   */
  public synchronized Connection getConnection(final ConnectionSpec spec) throws SQLException
  {
    final long end = System.currentTimeMillis() + WAIT_MILLIS;
    final Deque<Connection> free = idle.computeIfAbsent(spec, s -> new ArrayDeque<Connection>());
    while (true)
    {
      while (!free.isEmpty())
      {
        final Connection connection = free.pop();
        if (!connection.isClosed())
        {
          return wrap(spec, connection);
        }
        open.merge(spec, -1, Integer::sum);
      }
      if (open.getOrDefault(spec, 0) < spec.getMaxConnectionCount())
      {
        final Connection connection = createConnection(spec);
        open.merge(spec, 1, Integer::sum);
        return wrap(spec, connection);
      }
      final long rest = end - System.currentTimeMillis();
      if (rest <= 0)
      {
        throw new SQLConnectionException("No free connection for " + spec);
      }
      try
      {
        wait(rest);
      }
      catch (final InterruptedException e)
      {
        Thread.currentThread().interrupt();
        throw new SQLConnectionException("Interrupted while waiting for a connection", e);
      }
    }
  }

  private static Connection createConnection(final ConnectionSpec spec) throws SQLException
  {
    try
    {
      if (spec.getDriverName() != null)
      {
        try
        {
          Class.forName(spec.getDriverName());
        }
        catch (final ClassNotFoundException e)
        {
          // not a driver class (e.g. an adapter name): DriverManager finds the driver by URL
        }
      }
      return DriverManager.getConnection(spec.getJdbcURL(), spec.getUserName(), spec.getPassWord());
    }
    catch (final RemoteException e)
    {
      throw new SQLConnectionException("Connection spec not readable", e);
    }
  }

  private synchronized void release(final ConnectionSpec spec, final Connection connection)
  {
    idle.computeIfAbsent(spec, s -> new ArrayDeque<Connection>()).push(connection);
    notifyAll();
  }

  /** @return a proxy of the connection whose close() gives it back to the pool */
  private Connection wrap(final ConnectionSpec spec, final Connection connection)
  {
    final boolean[] released = new boolean[1];
    final InvocationHandler handler = (proxy, method, args) -> {
      if ("close".equals(method.getName()) && method.getParameterCount() == 0)
      {
        if (!released[0])
        {
          released[0] = true;
          release(spec, connection);
        }
        return null;
      }
      if ("isClosed".equals(method.getName()) && method.getParameterCount() == 0 && released[0])
      {
        return Boolean.TRUE;
      }
      try
      {
        return method.invoke(connection, args);
      }
      catch (final java.lang.reflect.InvocationTargetException e)
      {
        throw e.getCause();
      }
    };
    return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{ Connection.class },
        handler);
  }
}
