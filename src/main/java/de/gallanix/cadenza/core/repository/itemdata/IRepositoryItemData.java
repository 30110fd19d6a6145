package de.gallanix.cadenza.core.repository.itemdata;

// SKEL
public interface IRepositoryItemData
{
}
