package net.gallanix.commons.core.adaptable;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/** Keeps adapters by type: what is added under a type is returned for that type. */
public class DefaultAdaptable
{
  private final Map<Class<?>, Object> adapters = new HashMap<Class<?>, Object>();

  protected <T> void add(Class<T> type, T adapter)
  {
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentNotNull(adapter);
    adapters.put(type, adapter);
  }

  /** The adapter added for the type, or null if there is none. */
  public <T> T getAdapter(Class<T> type)
  {
    return type.cast(adapters.get(type));
  }
}
