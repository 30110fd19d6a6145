package de.gallanix.lib.tools.sql;

/**
 * JDBC helpers (older place of de.gallanix.lib.db.sql.DbUtilities).
 */
public final class DbUtilities
{
  private DbUtilities()
  {
  }

  /** Closes the result set, statement or connection if it is not null; failures are logged. */
  public static void close(final AutoCloseable closeable)
  {
    de.gallanix.lib.db.sql.DbUtilities.close(closeable);
  }
}
