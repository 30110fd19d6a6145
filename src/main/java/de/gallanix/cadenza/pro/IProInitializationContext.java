package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.module.IInitializationContext;

/**
 * What a module of the pro platform gets when it is initialized.
 *
 * @param <C> type of the module configuration
 */
public interface IProInitializationContext<C> extends IInitializationContext<C>
{
  @Override
  IProPlatform getPlatform();

  /** Runs the task once all modules are initialized, before the first login completes. */
  void executeLater(Runnable task);
}
