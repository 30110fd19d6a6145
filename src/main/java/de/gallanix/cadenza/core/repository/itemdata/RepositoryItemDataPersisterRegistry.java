package de.gallanix.cadenza.core.repository.itemdata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * The item data persisters by item type.
 */
public class RepositoryItemDataPersisterRegistry
{
  private final Map<String, IItemDataPersister> persisters = new ConcurrentHashMap<String, IItemDataPersister>();

  public void addPersister(final IItemDataPersister persister)
  {
    Ensure.ensureArgumentNotNull(persister);
    persisters.put(persister.getItemType(), persister);
  }

  /** The persister of the item type, or null if the type keeps no data. */
  public IItemDataPersister getPersister(final String itemType)
  {
    return persisters.get(itemType);
  }
}
