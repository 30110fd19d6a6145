package de.gallanix.cadenza.core.module.object;

/**
 * The module object of the core module.
 */
public class CadenzaCoreModuleObject implements ICadenzaCoreModuleObject
{
  private final CompositeStringResolver resourceResolver = new CompositeStringResolver();

  public CompositeStringResolver getResourceResolver()
  {
    return resourceResolver;
  }
}
