package de.gallanix.cadenza.core.config;

/**
 * The configuration of the platform or of a module is missing or invalid.
 */
public class ConfigurationException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ConfigurationException(final String message)
  {
    super(message);
  }

  public ConfigurationException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
