package net.gallanix.commons.core.exception;

/** Thrown where the program reaches code that should never be reached: a programming error. */
public class UnreachableCodeReachedException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public UnreachableCodeReachedException()
  {
    super("Unreachable code reached"); //$NON-NLS-1$
  }

  public UnreachableCodeReachedException(String message)
  {
    super(message);
  }

  public UnreachableCodeReachedException(Throwable cause)
  {
    super(cause);
  }

  public UnreachableCodeReachedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
