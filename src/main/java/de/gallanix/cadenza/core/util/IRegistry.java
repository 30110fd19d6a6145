package de.gallanix.cadenza.core.util;

import java.util.List;

import net.gallanix.commons.core.model.IChangeableModel;

/**
 * Objects registered in order; listeners hear of each change.
 */
public interface IRegistry<T> extends IChangeableModel
{
  void register(T object);

  void unregister(T object);

  /** The registered objects in the order of registration. */
  List<T> getRegisteredObjects();

  boolean isEmpty();
}
