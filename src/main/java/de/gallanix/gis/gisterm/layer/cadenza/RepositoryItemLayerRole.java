/*
 * A layer role that attaches a repository item key to a layer, so code holding the layer can fetch
 * the key through getRole with this class.
 */
package de.gallanix.gis.gisterm.layer.cadenza;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.gis.gisterm.layer.role.AbstractLayerRole;

public class RepositoryItemLayerRole extends AbstractLayerRole {

  private final IRepositoryItemKey repositoryItemKey;

  public RepositoryItemLayerRole(IRepositoryItemKey itemKey) {
    this.repositoryItemKey = itemKey;
  }

  public IRepositoryItemKey getRepositoryItemKey() {
    return repositoryItemKey;
  }

}
