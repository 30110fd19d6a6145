package de.gallanix.cadenza.core.repository.walk;

import de.gallanix.cadenza.core.navigator.IBasicRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import net.gallanix.commons.core.util.Ensure;

/**
 * Adds a node for each item to the raw navigator tree; subclasses create the node data.
 *
 * @param <E> the exception creating a node may throw
 */
public abstract class AbstractRepositoryNodeHandler<E extends Exception> implements IRepositoryNodeHandler
{
  private final IBasicRawNavigatorTree rawNavigatorTree;

  protected AbstractRepositoryNodeHandler(final IBasicRawNavigatorTree rawNavigatorTree)
  {
    Ensure.ensureArgumentNotNull(rawNavigatorTree);
    this.rawNavigatorTree = rawNavigatorTree;
  }

  protected abstract IItemNodeData createNode(
      IRepositoryItemDescription itemDesc,
      RepositoryReference repositoryReference,
      DataSourceCategory category,
      String[] fullPath) throws E;

  public void handleRepositoryNode(
      final String repositoryName,
      final String[] fullPath,
      final String[] pathInRepository,
      final IRepositoryItemDescription itemDesc) throws E
  {
    final RepositoryReference reference = RepositoryReference.createRepositoryReference(repositoryName, itemDesc);
    rawNavigatorTree.addNode(fullPath, createNode(itemDesc, reference, rawNavigatorTree.getDataSourceCategory(), fullPath));
  }

  public void handleRepositoryNode(
      final String repositoryName,
      final String[] fullPath,
      final String[] pathInRepository,
      final IRepositoryFolderDescription folderDesc)
  {
    // folders get their nodes when items are added below them
  }
}
