/*
 * Used during a repository walk to turn each ArcIMS item into a navigator node of type
 * "ArcImsServer". Each node is keyed by the item name and labelled with its print name, and it
 * carries the repository reference the walk passes in. RuntimeException as the type argument means
 * this handler adds no checked exception to the walk. Only the item description and that reference
 * shape the node.
 */
package de.gallanix.gis.services.arcims.repository;

import de.gallanix.cadenza.core.navigator.DefaultNodeData;
import de.gallanix.cadenza.core.navigator.IBasicRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.walk.AbstractRepositoryNodeHandler;

public class ArcImsServiceNodeHandler extends
    AbstractRepositoryNodeHandler<RuntimeException> {

  public ArcImsServiceNodeHandler(IBasicRawNavigatorTree rawNavigatorTree) {
    super(rawNavigatorTree);
  }

  @Override
  protected IItemNodeData createNode(IRepositoryItemDescription itemDesc,
      RepositoryReference repositoryReference,
      DataSourceCategory dataSourceCategory, String[] fullPath) {
    return new DefaultNodeData("ArcImsServer", new NodeId(itemDesc.getName()),
        repositoryReference, itemDesc.getPrintName(), null);
  }

}
