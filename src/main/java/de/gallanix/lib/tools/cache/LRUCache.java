package de.gallanix.lib.tools.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map of limited size that drops the entry used least recently when full. Not thread-safe.
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V>
{
  private static final long serialVersionUID = 1L;

  private final int maxSize;

  public LRUCache(final int maxSize)
  {
    super(16, 0.75f, true);
    this.maxSize = maxSize;
  }

  @Override
  protected boolean removeEldestEntry(final Map.Entry<K, V> eldest)
  {
    return size() > maxSize;
  }
}
