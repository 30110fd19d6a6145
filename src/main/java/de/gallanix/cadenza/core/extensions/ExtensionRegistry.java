/*
 * Registers extensions in two independent maps: under a class, where several may share one class,
 * and under a string id, where a new one replaces the old. Lookup by class uses the exact class
 * given at registration, so an extension added under an interface is not found under a
 * subinterface or superinterface. Every method that reads or writes the maps is synchronized on
 * the registry or calls one that is.
 */
package de.gallanix.cadenza.core.extensions;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * Keeps extensions by type (several a type) and by id.
 */
public class ExtensionRegistry<E extends IExtension> implements IExtensionRegistry<E>
{
  private final Map<Class<?>, List<E>> byType = new LinkedHashMap<Class<?>, List<E>>();
  private final Map<String, E> byId = new HashMap<String, E>();

  public synchronized void addExtension(final Class<?> type, final E extension)
  {
    // The extension must be an instance of the class it is registered under, which also lets
    // getExtension cast it.
    ensureInstance(type, extension);
    List<E> list = byType.get(type);
    if (list == null)
    {
      list = new ArrayList<E>();
      byType.put(type, list);
    }
    // Adding A then B under T makes getExtension(T) give B and getExtensions(T) give [A, B].
    list.add(extension);
  }

  public synchronized void setExtension(final Class<?> type, final E extension)
  {
    ensureInstance(type, extension);
    final List<E> list = new ArrayList<E>();
    list.add(extension);
    // Replaces all extensions of that class with this one; after it getExtensions gives a single
    // element array.
    byType.put(type, list);
  }

  public synchronized void setExtension(final String id, final E extension)
  {
    Ensure.ensureArgumentNotNull(id);
    Ensure.ensureArgumentNotNull(extension);
    byId.put(id, extension);
  }

  private static void ensureInstance(final Class<?> type, final Object extension)
  {
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentInstanceOf(extension, type);
  }

  public synchronized <T> T getExtension(final Class<T> type)
  {
    final List<E> list = byType.get(type);
    return list == null || list.isEmpty() ? null : type.cast(list.get(list.size() - 1));
  }

  public <T> T getRequiredExtension(final Class<T> type)
  {
    final T extension = getExtension(type);
    if (extension == null)
    {
      throw new IllegalStateException("No extension registered for " + type.getName()); //$NON-NLS-1$
    }
    return extension;
  }

  public synchronized E getExtension(final String id)
  {
    return byId.get(id);
  }

  public E getRequiredExtension(final String id)
  {
    final E extension = getExtension(id);
    if (extension == null)
    {
      throw new IllegalStateException("No extension registered under the id " + id); //$NON-NLS-1$
    }
    return extension;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> T[] getExtensions(final Class<T> type)
  {
    final List<E> list = byType.get(type);
    final int size = list == null ? 0 : list.size();
    // Array.newInstance gives an array of the requested class, of length zero when nothing is
    // registered.
    final T[] result = (T[]) Array.newInstance(type, size);
    for (int i = 0; i < size; i++)
    {
      result[i] = type.cast(list.get(i));
    }
    return result;
  }

  public synchronized boolean isExtensionAvailable(final Class<?> type)
  {
    final List<E> list = byType.get(type);
    return list != null && !list.isEmpty();
  }

  public synchronized boolean isExtensionAvailable(final String id)
  {
    return byId.containsKey(id);
  }
}
