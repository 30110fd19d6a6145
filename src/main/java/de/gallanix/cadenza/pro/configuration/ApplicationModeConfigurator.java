package de.gallanix.cadenza.pro.configuration;

import de.gallanix.cadenza.core.config.ConfigurationSettings;

/**
 * Sets the settings for the application mode: a program started remotely has no local working
 * directory.
 */
public class ApplicationModeConfigurator implements ISettingsConfigurator
{
  private final boolean remote;

  public ApplicationModeConfigurator(boolean remote)
  {
    this.remote = remote;
  }

  @Override
  public void configure(ConfigurationSettings settings)
  {
    if (remote)
    {
      settings.setDefaultWorkDir(null);
    }
  }
}
