/*
 * The context each module of a ProPlatform is initialized with. It exposes the platform under its
 * pro type and queues deferred tasks on the platform's list.
 */
package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.module.InitializationContext;

/**
 * Initialization context of the pro platform.
 */
class ProInitializationContext<C> extends InitializationContext<C> implements IProInitializationContext<C>
{
  private final ProPlatform platform;

  ProInitializationContext(ProPlatform platform, C configuration)
  {
    super(platform, configuration);
    // Kept with its concrete type, so executeLater can reach the package-private method of
    // ProPlatform.
    this.platform = platform;
  }

  @Override
  public IProPlatform getPlatform()
  {
    return platform;
  }

  @Override
  public void executeLater(Runnable task)
  {
    // The task is only queued here; it runs when the platform next creates a model.
    platform.executeLater(task);
  }
}
