package de.gallanix.cadenza.core.module;

import de.gallanix.cadenza.core.ICadenzaPlatform;

/**
 * What a module gets when it is initialized.
 *
 * @param <C> type of the module configuration
 */
public interface IInitializationContext<C> extends IModuleContext
{
  ICadenzaPlatform getPlatform();

  /** The configuration read from the module configuration file, or null if there is none. */
  C getConfiguration();
}
