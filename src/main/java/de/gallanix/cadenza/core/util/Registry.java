/*
 * Keeps registered objects in registration order in a copy-on-write list and fires a change event
 * after each registration. The same object can be registered twice and then appears twice.
 */
package de.gallanix.cadenza.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * A registry that keeps the objects in a list and tells its listeners of changes.
 */
public class Registry<T> extends AbstractChangeableModel implements IRegistry<T>
{
  private final List<T> objects = new CopyOnWriteArrayList<T>();

  public void register(final T object)
  {
    Ensure.ensureArgumentNotNull(object);
    objects.add(object);
    fireChangeEvent();
  }

  public void unregister(final T object)
  {
    // List.remove drops only the first occurrence; the event fires only if something was removed.
    if (objects.remove(object))
    {
      fireChangeEvent();
    }
  }

  public List<T> getRegisteredObjects()
  {
    return new ArrayList<T>(objects);
  }

  public boolean isEmpty()
  {
    return objects.isEmpty();
  }
}
