/*
 * Runs the settings configurators over the settings in array order. Then it makes a pro platform
 * for the message indicator and lets a Configurator initialize that platform with the adjusted
 * settings. Initialization failures come out as ConfigurationException.
 */
package de.gallanix.cadenza.pro.configuration;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.config.Configurator;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.pro.ProPlatformFactory;
import de.gallanix.lib.tools.exception.init.InitializationException;

/**
 * Creates a pro platform and configures it with the settings, after the settings configurators
 * have adjusted them in their order.
 */
public final class ProPlatformInitializer implements IPlatformInitializer
{
  private final ISettingsConfigurator[] configurators;

  private ProPlatformInitializer(ISettingsConfigurator[] configurators)
  {
    // The array is copied so that later changes to the caller's array do not change which
    // configurators run.
    this.configurators = configurators.clone();
  }

  public static IPlatformInitializer create(ISettingsConfigurator[] configurators)
  {
    return new ProPlatformInitializer(configurators);
  }

  @Override
  public ICadenzaPlatform initialize(IProxyMessageIndicator messageIndicator, ConfigurationSettings settings)
  {
    // Each configurator sees the changes of the ones before it, and all of them finish before the
    // platform is created.
    for (ISettingsConfigurator configurator : configurators)
    {
      configurator.configure(settings);
    }
    ICadenzaPlatform platform = new ProPlatformFactory(messageIndicator).createCadenzaPlatform();
    try
    {
      // The Configurator reads the settings as they are after all configurators have run.
      new Configurator(settings).initializePlatform(platform);
    }
    catch (InitializationException e)
    {
      // The checked InitializationException is wrapped in a ConfigurationException, which is the
      // failure that IPlatformInitializer declares.
      throw new ConfigurationException("Platform cannot be initialized", e); //$NON-NLS-1$
    }
    return platform;
  }
}
