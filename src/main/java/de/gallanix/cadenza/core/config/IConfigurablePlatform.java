package de.gallanix.cadenza.core.config;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.properties.ICadenzaProperties;

import java.util.Locale;

/**
 * The part of a platform that the {@link Configurator} sets up.
 */
public interface IConfigurablePlatform extends ICadenzaPlatform
{
  void configure(IEnvironment environment, ICadenzaProperties properties, Locale locale);

  /** Registers the module and initializes it with its configuration (null if it has none). */
  void installModule(ICoreModule<?, ?> module, Object configuration);
}
