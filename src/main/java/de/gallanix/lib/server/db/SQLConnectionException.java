/*
 * SQLException reporting that no database connection was obtained. DefaultConnectionPool throws it
 * on a wait timeout, an interrupt or an unreadable spec, so callers catching SQLException also
 * catch it.
 */
package de.gallanix.lib.server.db;

import java.sql.SQLException;

/**
 * No database connection could be obtained.
 */
public class SQLConnectionException extends SQLException
{
  private static final long serialVersionUID = 1L;

  public SQLConnectionException()
  {
    super();
  }

  public SQLConnectionException(final String message)
  {
    super(message);
  }

  public SQLConnectionException(final Throwable cause)
  {
    super(cause);
  }

  public SQLConnectionException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
