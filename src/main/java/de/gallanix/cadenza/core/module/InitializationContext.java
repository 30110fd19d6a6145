/*
 * Hands a module the platform and its configuration. Queries about other modules are passed
 * straight on to the platform.
 */
package de.gallanix.cadenza.core.module;

import de.gallanix.cadenza.core.ICadenzaPlatform;

/**
 * The initialization context the platform gives a module.
 */
public class InitializationContext<C> implements IInitializationContext<C>
{
  private final ICadenzaPlatform platform;
  private final C configuration;

  public InitializationContext(final ICadenzaPlatform platform, final C configuration)
  {
    this.platform = platform;
    // The configuration may be null when the module has none.
    this.configuration = configuration;
  }

  public ICadenzaPlatform getPlatform()
  {
    return platform;
  }

  public C getConfiguration()
  {
    return configuration;
  }

  public <M extends IModuleObject> M getModuleObject(final Class<? extends ICoreModule<?, M>> moduleClass)
  {
    // Any failure for a module that is not installed comes from the platform, since this context
    // only forwards the call.
    return platform.getModuleObject(moduleClass);
  }

  public <M extends ICoreModule<?, ?>> boolean isInstalled(final Class<M> moduleClass)
  {
    return platform.isInstalled(moduleClass);
  }
}
