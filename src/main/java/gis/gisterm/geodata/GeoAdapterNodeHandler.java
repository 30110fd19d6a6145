/*
 * Supplies the repository walk with a handler whose createNode turns each visited item into a
 * GeoAdapterNodeData. The repository reference, item description and category are passed through
 * unchanged.
 */
package gis.gisterm.geodata;

import de.gallanix.cadenza.core.navigator.IBasicRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.walk.AbstractRepositoryNodeHandler;

import gis.gisterm.repository.GeoAdapterData;

/**
 * Repository node handler creating the tree nodes of geo adapter items.
 */
public class GeoAdapterNodeHandler extends AbstractRepositoryNodeHandler<RuntimeException> {

  public GeoAdapterNodeHandler(final IBasicRawNavigatorTree rawNavigatorTree) {
    super(rawNavigatorTree);
  }

  protected IItemNodeData createNode(
      final IRepositoryItemDescription itemDesc,
      final RepositoryReference repositoryReference,
      final DataSourceCategory dataSourceCategory,
      final String[] fullPath) {

    // The item's data is cast to GeoAdapterData, so an item holding another data type raises a
    // ClassCastException here. The handler's declared exception type is RuntimeException, so that
    // exception propagates unchecked.
    return new GeoAdapterNodeData(repositoryReference,
                                  itemDesc,
                                  dataSourceCategory,
                                  (GeoAdapterData) itemDesc.getData());
  }
}
