/*
 * Generates a RepositoryFileNodeData for each item of its single object type by supplying a
 * repository node handler that is bound to the tree of the current context. Per call, a new
 * anonymous handler is built around the context's tree, and for every item it is handed,
 * createNode turns the description, reference and category into file node data.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.walk.AbstractRepositoryNodeHandler;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

/**
 * Adds a {@link RepositoryFileNodeData} for each item of the object type.
 */
public class RepositoryFileNodeGenerator extends AbstractTypeNodeGenerator
{
  public RepositoryFileNodeGenerator(final String objectType)
  {
    super(objectType);
  }

  @Override
  protected IRepositoryNodeHandler createNodeHandler(final IRawNodeGeneratorContext context)
  {
    // The handler gets the tree of this context, so nodes land only in the tree currently being
    // built.
    return new AbstractRepositoryNodeHandler<RuntimeException>(context.getRawNavigatorTree())
    {
      @Override
      protected IItemNodeData createNode(
          final IRepositoryItemDescription itemDesc,
          final RepositoryReference repositoryReference,
          final DataSourceCategory category,
          final String[] fullPath)
      {
        // Both models come from the context of this run, so every node of one run shares the same
        // repository model and platform model.
        return new RepositoryFileNodeData(
            context.getCadenzaModel().getRepositoryModel(),
            context.getCadenzaModel(),
            itemDesc,
            repositoryReference.getRepositoryName(),
            category);
      }
    };
  }
}
