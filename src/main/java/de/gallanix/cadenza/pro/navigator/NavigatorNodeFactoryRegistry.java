package de.gallanix.cadenza.pro.navigator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Node factories by item type; a later registration for a type replaces the earlier one.
 */
public class NavigatorNodeFactoryRegistry implements INavigatorNodeFactoryRegistry
{
  private final Map<String, INavigatorItemNodeFactory> factories = new ConcurrentHashMap<String, INavigatorItemNodeFactory>();

  @Override
  public void addItemNodeFactory(String itemType, INavigatorItemNodeFactory factory)
  {
    factories.put(itemType, factory);
  }

  @Override
  public INavigatorItemNodeFactory getItemNodeFactory(String itemType)
  {
    return factories.get(itemType);
  }
}
