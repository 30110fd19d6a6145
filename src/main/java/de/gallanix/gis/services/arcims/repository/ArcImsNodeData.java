/*
 * Adapts an ArcIMS repository item description to a navigator item node. The node id comes from
 * the item name and the print name from its display name. The repository reference joins a
 * caller-given repository name with the location from the item key. The node reports the fixed
 * type "ArcImsServer" and a null visible type, and it cannot be renamed.
 */
package de.gallanix.gis.services.arcims.repository;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;

public class ArcImsNodeData implements IItemNodeData {

  private final IRepositoryItemDescription itemDesc;
  private final RepositoryReference repositoryReference;
  private final INodeId nodeId;

  public ArcImsNodeData(final String repositoryName,
      final IRepositoryItemDescription itemDesc) {
    this.itemDesc = itemDesc;
    this.nodeId = new NodeId(itemDesc.getName());
    // Only the location is taken from the item key, the repository name is the given one
    this.repositoryReference = new RepositoryReference(repositoryName, itemDesc.getItemKey()
        .getRepositoryReference().getRepositoryLocation());
  }

  @Override
  public String getPrintName() {
    return itemDesc.getDisplayName();
  }

  public void setPrintName(String newName) {
    // Renaming always fails, so the print name stays whatever the item description returns.
    throw new UnsupportedOperationException();
  }

  public RepositoryReference getRepositoryReference() {
    return repositoryReference;
  }

  @Override
  public String getVisibleType() {
    return null;
  }

  @Override
  public INodeId getId() {
    return nodeId;
  }

  public String getType() {
    return "ArcImsServer";
  }

}
