package de.gallanix.cadenza.pro.configuration;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;

/**
 * Creates and configures a platform.
 */
public interface IPlatformInitializer
{
  /** @throws de.gallanix.cadenza.core.config.ConfigurationException when the configuration fails */
  ICadenzaPlatform initialize(IProxyMessageIndicator messageIndicator, ConfigurationSettings settings);
}
