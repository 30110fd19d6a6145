/*
 * Stores one value per type key in a concurrent map; setting a type again replaces the earlier
 * value. The setter checks that the value is an instance of its type key.
 */
package de.gallanix.cadenza.core.util.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * Keeps additional data in a map by type.
 */
public class AdditionalDataContainer<T> implements IAdditionalDataContainer<T>
{
  private final Map<Class<?>, T> data = new ConcurrentHashMap<Class<?>, T>();

  public void setAdditionalData(final Class<?> type, final T value)
  {
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentInstanceOf(value, type);
    data.put(type, value);
  }

  public T getAdditionalData(final Class<?> type)
  {
    return data.get(type);
  }

  public <D> D getData(final Class<D> type)
  {
    // An unknown type gives null, since Class.cast passes null through.
    return type.cast(data.get(type));
  }
}
