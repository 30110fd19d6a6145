package de.gallanix.cadenza.core.module;

/**
 * A module of the platform: created by the platform from the configuration and initialized once
 * the modules it depends on are.
 *
 * @param <C> type of the module configuration
 * @param <M> type of the module object
 */
public interface ICoreModule<C, M extends IModuleObject>
{
  void initialize(IInitializationContext<C> context);

  /** The object offered to other modules, or null if the module offers none. */
  M getModuleObject();

  IModuleDescription getModuleDescription();

  /** How the configuration file is read, or null if the module has none. */
  IConfigurationFileDescription getConfigurationFileDescription();

  /** Class names of the modules that must be installed and initialized before this one. */
  String[] getRequiredDependencies();

  /** Class names of the modules that are initialized before this one if they are installed. */
  String[] getOptionalDependencies();
}
