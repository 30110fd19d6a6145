package de.gallanix.cadenza.pro.configuration;

import de.gallanix.cadenza.core.config.ConfigurationSettings;

/**
 * Adjusts the configuration settings before the platform is configured with them.
 */
public interface ISettingsConfigurator
{
  void configure(ConfigurationSettings settings);
}
