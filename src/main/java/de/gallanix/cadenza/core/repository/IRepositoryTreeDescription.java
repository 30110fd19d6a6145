package de.gallanix.cadenza.core.repository;

/**
 * The tree of folders and items of a repository.
 */
public interface IRepositoryTreeDescription
{
  IRepositoryFolderDescription getRootFolder();
}
