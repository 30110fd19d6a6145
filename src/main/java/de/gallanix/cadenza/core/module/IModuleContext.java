package de.gallanix.cadenza.core.module;

/**
 * Gives access to the installed modules.
 */
public interface IModuleContext
{
  /** The module object of the installed module; fails if the module is not installed. */
  <M extends IModuleObject> M getModuleObject(Class<? extends ICoreModule<?, M>> moduleClass);

  <M extends ICoreModule<?, ?>> boolean isInstalled(Class<M> moduleClass);
}
