package de.gallanix.cadenza.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.util.Ensure;

/**
 * A registry that keeps the objects in a list.
 */
public class Registry<T> implements IRegistry<T>
{
  private final List<T> objects = new CopyOnWriteArrayList<T>();

  public void register(final T object)
  {
    Ensure.ensureArgumentNotNull(object);
    objects.add(object);
  }

  public void unregister(final T object)
  {
    objects.remove(object);
  }

  public List<T> getRegisteredObjects()
  {
    return new ArrayList<T>(objects);
  }
}
