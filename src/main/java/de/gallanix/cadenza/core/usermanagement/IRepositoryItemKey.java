package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.repository.RepositoryReference;

/**
 * Identifies an item: its repository and its name there.
 */
public interface IRepositoryItemKey
{
  RepositoryReference getRepositoryReference();

  String getItemName();
}
