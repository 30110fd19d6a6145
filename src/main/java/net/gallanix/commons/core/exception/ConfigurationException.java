package net.gallanix.commons.core.exception;

/** Thrown when a configuration is missing or invalid. Unchecked. */
public class ConfigurationException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ConfigurationException(String message)
  {
    super(message);
  }

  public ConfigurationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
