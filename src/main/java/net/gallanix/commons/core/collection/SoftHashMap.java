/*
 * Caches values under soft references so the garbage collector may reclaim them when memory is
 * short. Cleared references are put on the shared queue, and get and put drain it first and remove
 * the matching entries, so keys of dropped values do not pile up. Every public method synchronizes
 * on the map instance, which also guards that draining.
 */
package net.gallanix.commons.core.collection;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A map that holds its values through soft references: the garbage collector may drop values
 * when memory gets low; a dropped value reads as absent. Thread-safe.
 */
public class SoftHashMap<K, V>
{
  private final Map<K, ValueReference<K, V>> map = new HashMap<K, ValueReference<K, V>>();
  private final ReferenceQueue<V> queue = new ReferenceQueue<V>();

  private static final class ValueReference<K, V> extends SoftReference<V>
  {
    private final K key;

    ValueReference(K key, V value, ReferenceQueue<V> queue)
    {
      super(value, queue);
      this.key = key;
    }
  }

  @SuppressWarnings("unchecked")
  private void removeClearedValues()
  {
    ValueReference<K, V> reference;
    while ((reference = (ValueReference<K, V>) queue.poll()) != null)
    {
      // Compared by identity because the key may have been put again with a new reference after
      // the old one was cleared; removing without this check would drop the live entry.
      if (map.get(reference.key) == reference)
      {
        map.remove(reference.key);
      }
    }
  }

  public synchronized V get(K key)
  {
    removeClearedValues();
    final ValueReference<K, V> reference = map.get(key);
    return reference == null ? null : reference.get();
  }

  public synchronized void put(K key, V value)
  {
    removeClearedValues();
    map.put(key, new ValueReference<K, V>(key, value, queue));
  }

  public synchronized void remove(K key)
  {
    map.remove(key);
  }

  public synchronized void clear()
  {
    map.clear();
  }
}
