package de.gallanix.cadenza.repositorymanager.save;

import java.awt.Component;

/**
 * Work done after the repository manager saved the repository tree.
 */
public interface IRepositoryManagerSaveProcessor
{
  void savePerformed(Component parentComponent);
}
