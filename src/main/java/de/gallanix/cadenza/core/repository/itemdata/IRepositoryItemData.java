package de.gallanix.cadenza.core.repository.itemdata;

/**
 * Data stored with an item in the repository tree.
 */
public interface IRepositoryItemData
{
}
