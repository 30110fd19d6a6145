package net.gallanix.commons.core.collection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Maps each key to a list of values, in the order they were added. */
public class MultipleValueHashMap<K, V>
{
  private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

  public void add(K key, V value)
  {
    List<V> values = map.get(key);
    if (values == null)
    {
      values = new ArrayList<V>();
      map.put(key, values);
    }
    values.add(value);
  }

  /** A copy of the values for the key, empty if there are none. */
  public List<V> get(K key)
  {
    final List<V> values = map.get(key);
    return values == null ? new ArrayList<V>() : new ArrayList<V>(values);
  }

  public Object[] getArray(K key)
  {
    return get(key).toArray();
  }

  @SuppressWarnings("unchecked")
  public <T> T[] getArray(K key, Class<T> componentType)
  {
    final List<V> values = get(key);
    return values.toArray((T[]) Array.newInstance(componentType, values.size()));
  }

  public boolean containsKey(K key)
  {
    return map.containsKey(key);
  }

  public Set<K> keySet()
  {
    return map.keySet();
  }

  public void remove(K key)
  {
    map.remove(key);
  }

  public void clear()
  {
    map.clear();
  }
}
