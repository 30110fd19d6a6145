/*
 * Node data for an insertion-point marker: it holds the item type, node id and repository
 * reference, and reports no print name or visible type. Schema nodes inserted beside the marker
 * reuse its id name and repository reference.
 */
package de.gallanix.gis.gisterm.repository.adapter;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.repository.RepositoryReference;

public class InsertionPointMarkerNodeData implements IItemNodeData {
  private final String type;
  private final INodeId id;
  private final RepositoryReference repositoryReference;

  public InsertionPointMarkerNodeData(String type, INodeId id, RepositoryReference repositoryReference) {
    this.type = type;
    this.id = id;
    this.repositoryReference = repositoryReference;
  }

  public String getType() {
    return type;
  }

  @Override
  public INodeId getId() {
    return id;
  }
  
  /**
   * Renaming is ignored, so getPrintName stays null.
   */
  public void setPrintName(String newName) {
    // ignore it
  }

  @Override
  public String getPrintName() {
    return null;
  }

  @Override
  public String getVisibleType() {
    return null;
  }

  public RepositoryReference getRepositoryReference() {
    return repositoryReference;
  }
}
