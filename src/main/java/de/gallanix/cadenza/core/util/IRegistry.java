package de.gallanix.cadenza.core.util;

import java.util.List;

/**
 * Objects registered in order.
 */
public interface IRegistry<T>
{
  void register(T object);

  void unregister(T object);

  /** The registered objects in the order of registration. */
  List<T> getRegisteredObjects();
}
