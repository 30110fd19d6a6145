/*
 * Checked exception for a lock that cannot be taken; it carries a message and, where the lock
 * attempt failed with an I/O error, that error as its cause.
 */
package de.gallanix.cadenza.core.file.lock;

/**
 * A file is locked by someone else.
 */
public class UnableToAcquireLockException extends Exception
{
  private static final long serialVersionUID = 1L;

  public UnableToAcquireLockException(final String message)
  {
    super(message);
  }

  public UnableToAcquireLockException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
