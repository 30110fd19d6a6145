/*
 * Exception for a failure to open or use a JDBC connection. Its four constructors pass message and
 * cause unchanged to the superclass, so a driver's exception can be wrapped with context.
 */
package de.gallanix.lib.basics.sql;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Opening or using a JDBC connection failed.
 */
public class DisyJdbcException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public DisyJdbcException()
  {
    super();
  }

  public DisyJdbcException(final String message)
  {
    super(message);
  }

  public DisyJdbcException(final Throwable cause)
  {
    super(cause);
  }

  public DisyJdbcException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
