package de.gallanix.cadenza.core.template;

import de.gallanix.cadenza.core.result.ITableResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * The table results a template works on, by key; the root result is under {@link #ROOT_KEY}.
 */
public class TableResultMap
{
  public static final String ROOT_KEY = "root"; //$NON-NLS-1$

  private final Map<String, ITableResult> results =
      new LinkedHashMap<String, ITableResult>();

  public TableResultMap(final ITableResult rootResult)
  {
    Ensure.ensureArgumentNotNull(rootResult);
    results.put(ROOT_KEY, rootResult);
  }

  public void putTableResult(final String key, final ITableResult result)
  {
    Ensure.ensureArgumentNotNull(key);
    Ensure.ensureArgumentNotNull(result);
    results.put(key, result);
  }

  public ITableResult getRootResult()
  {
    return results.get(ROOT_KEY);
  }

  /** The result of the key; fails if there is none. */
  public ITableResult getTableResult(final String key)
  {
    final ITableResult result = results.get(key);
    if (result == null)
    {
      throw new IllegalArgumentException("No table result for key " + key); //$NON-NLS-1$
    }
    return result;
  }

  public Map<String, ITableResult> getTableResults()
  {
    return Collections.unmodifiableMap(results);
  }
}
