package de.gallanix.cadenza.core.repository;

// SKEL
public interface IRepositoryFolderDescription
{
}
