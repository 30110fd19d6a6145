package de.gallanix.cadenza.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects registered by source type, in order of registration.
 */
public class SourceRegistry<T>
{
  private final Map<String, T> objects = new LinkedHashMap<String, T>();

  public synchronized void register(final String type, final T object)
  {
    objects.put(type, object);
  }

  /** The object of the type, or null. */
  public synchronized T get(final String type)
  {
    return objects.get(type);
  }

  public synchronized boolean isRegistered(final String type)
  {
    return objects.containsKey(type);
  }

  public synchronized List<String> getTypes()
  {
    return new ArrayList<String>(objects.keySet());
  }
}
