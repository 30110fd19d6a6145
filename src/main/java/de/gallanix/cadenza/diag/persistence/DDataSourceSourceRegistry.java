package de.gallanix.cadenza.diag.persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The persisters of data source sources by type.
 */
public final class DDataSourceSourceRegistry
{
  private static final DDataSourceSourceRegistry instance = new DDataSourceSourceRegistry();

  private final Map<String, DDataSourceSourcePersister> persisters = new ConcurrentHashMap<String, DDataSourceSourcePersister>();

  private DDataSourceSourceRegistry()
  {
  }

  public static DDataSourceSourceRegistry getInstance()
  {
    return instance;
  }

  public void register(String type, DDataSourceSourcePersister persister)
  {
    persisters.put(type, persister);
  }

  public boolean isRegistered(String type)
  {
    return persisters.containsKey(type);
  }

  /** @return the persister, or null when none is registered for the type */
  public DDataSourceSourcePersister getPersister(String type)
  {
    return persisters.get(type);
  }
}
