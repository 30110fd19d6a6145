/*
 * Narrower configuration exception for a missing required part; as a subclass of
 * CheckedConfigurationException it is caught by handlers of that type. Each constructor only
 * forwards the message and cause.
 */
package de.gallanix.lib.tools.exception.configuration;

/**
 * A required part of the configuration is missing.
 */
public class MissingConfigurationException extends CheckedConfigurationException
{
  private static final long serialVersionUID = 1L;

  public MissingConfigurationException()
  {
    super();
  }

  public MissingConfigurationException(final String message)
  {
    super(message);
  }

  public MissingConfigurationException(final Throwable cause)
  {
    super(cause);
  }

  public MissingConfigurationException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
