package de.gallanix.cadenza.pro.export;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * The portable factories by the object types of the repository items they handle.
 */
public class PortableFactoryRegistry
{
  private final Map<String, IRepositoryItemPortableFactory> factories = new ConcurrentHashMap<String, IRepositoryItemPortableFactory>();

  public void addRepositoryItemPortableFactory(String type, IRepositoryItemPortableFactory factory)
  {
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentNotNull(factory);
    factories.put(type, factory);
  }

  /** @return the factory of the type, or null if there is none */
  public IRepositoryItemPortableFactory getRepositoryItemPortableFactory(String type)
  {
    return factories.get(type);
  }
}
