/*
 * Checked exception for an incomplete or invalid configuration. As a DisyCheckedException it can
 * be caught on its own or along with the library's other checked exceptions; each constructor only
 * forwards to the superclass.
 */
package de.gallanix.lib.tools.exception.configuration;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * The configuration is incomplete or invalid.
 */
public class CheckedConfigurationException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public CheckedConfigurationException()
  {
    super();
  }

  public CheckedConfigurationException(final String message)
  {
    super(message);
  }

  public CheckedConfigurationException(final Throwable cause)
  {
    super(cause);
  }

  public CheckedConfigurationException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
