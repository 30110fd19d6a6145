package de.gallanix.cadenza.pro.navigator;

/**
 * The node factories by the item types they create nodes for.
 */
public interface INavigatorNodeFactoryRegistry
{
  void addItemNodeFactory(String itemType, INavigatorItemNodeFactory factory);

  /** @return the factory, or null when none is registered for the type */
  INavigatorItemNodeFactory getItemNodeFactory(String itemType);
}
