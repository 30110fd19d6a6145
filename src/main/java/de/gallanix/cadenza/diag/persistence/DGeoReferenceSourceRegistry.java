package de.gallanix.cadenza.diag.persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The persisters of geo references by type.
 */
public final class DGeoReferenceSourceRegistry
{
  private static final DGeoReferenceSourceRegistry instance = new DGeoReferenceSourceRegistry();

  private final Map<String, DGeoReferenceSourcePersister> persisters = new ConcurrentHashMap<String, DGeoReferenceSourcePersister>();

  private DGeoReferenceSourceRegistry()
  {
  }

  public static DGeoReferenceSourceRegistry getInstance()
  {
    return instance;
  }

  public void register(String geoType, DGeoReferenceSourcePersister persister)
  {
    persisters.put(geoType, persister);
  }

  public boolean isRegistered(String geoType)
  {
    return persisters.containsKey(geoType);
  }

  /** @return the persister, or null when none is registered for the type */
  public DGeoReferenceSourcePersister getPersister(String geoType)
  {
    return persisters.get(geoType);
  }
}
