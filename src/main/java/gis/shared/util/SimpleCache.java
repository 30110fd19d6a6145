/*
 * Caches objects by id in a Hashtable whose capacity is the size given to the constructor. Once
 * that many entries exist, further puts are silently dropped and nothing is evicted.
 */
package gis.shared.util;

import java.util.Hashtable;

/**
 * <p>Title: Simple implementation of a cache</p>
 *
 * <p>Description: Implementation of a simple cache.</p>
 */
public class SimpleCache implements Cache
{
  Hashtable cache;
  int cacheSize;

  public void setCacheSize(int size)
  {
     cacheSize = size;
  }

  public int getCacheSize()
  {
    return cacheSize;
  }

  public SimpleCache(int size)
  {
    setCacheSize(size);
    cache = new Hashtable(getCacheSize());

  }


  public Object getObject(Object id)
  {

    return cache.get(id);
  }

  public void putObject(Object id, Object obj)
  {
    // Because the check happens before put, replacing the value of an existing id also fails once
    // the cache is full. Lowering the size later blocks new entries but removes none.
    if ( cache.size() < getCacheSize())
    {
      cache.put(id,obj);
    }

  }


}
