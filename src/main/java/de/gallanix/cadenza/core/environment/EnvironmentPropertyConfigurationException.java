package de.gallanix.cadenza.core.environment;

import de.gallanix.lib.tools.exception.configuration.CheckedConfigurationException;

/**
 * An environment property that a configuration value refers to is not defined.
 */
public class EnvironmentPropertyConfigurationException extends CheckedConfigurationException
{
  private static final long serialVersionUID = 1L;

  public EnvironmentPropertyConfigurationException(final String message)
  {
    super(message);
  }
}
