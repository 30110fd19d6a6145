/*
 * Attaches a repository item role to each layer it configures during layer loading, using the key
 * given at construction.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.layer.xml.load.ILayerConfigurator;

public class RepositoryItemLayerConfigurator implements ILayerConfigurator {

  private final IRepositoryItemKey repositoryItemKey;

  public RepositoryItemLayerConfigurator(IRepositoryItemKey repositoryItemKey) {
    super();
    this.repositoryItemKey = repositoryItemKey;
  }

  @Override
  public void configure(GenericLayer layer) {
    // A null key is accepted and leaves the layer unchanged, so the configurator can be used
    // whether or not a repository item exists.
    if (repositoryItemKey != null) {
      layer.addRole(new RepositoryItemLayerRole(repositoryItemKey));
    }
  }
}
