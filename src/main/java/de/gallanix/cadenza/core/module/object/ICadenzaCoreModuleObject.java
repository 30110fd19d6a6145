package de.gallanix.cadenza.core.module.object;

import de.gallanix.cadenza.core.module.IModuleObject;

/**
 * The services of the core module.
 */
public interface ICadenzaCoreModuleObject extends IModuleObject
{
  /** Resolves resource references; modules add their own resolvers. */
  CompositeStringResolver getResourceResolver();
}
