package de.gallanix.cadenza.pro.export;

import java.io.IOException;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

/**
 * Takes repository items of one object type out of the repository and stores them in it again.
 */
public interface IRepositoryItemPortableFactory
{
  Portable createPortable(IRepositoryItemKey itemKey) throws IOException;

  /** Stores the content of the portable as a new item; @return the key of the item */
  IRepositoryItemKey storePortable(Portable portable) throws IOException;
}
