/*
 * Holds the one node information factory registry of the navigator module, created with the
 * object; every call to the getter returns that same instance.
 */
package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.module.IModuleObject;

/**
 * The services of the navigator module.
 */
public class NavigatorModuleObject implements IModuleObject
{
  private final NavigatorNodeInfoFactoryRegistry nodeInfoFactoryRegistry = new NavigatorNodeInfoFactoryRegistry();

  public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry()
  {
    return nodeInfoFactoryRegistry;
  }
}
