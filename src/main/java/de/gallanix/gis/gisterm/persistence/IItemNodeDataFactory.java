/*
 * Builds navigator node data for one repository item from its key and its data source category.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

public interface IItemNodeDataFactory {

  public IItemNodeData createNodeData(IRepositoryItemKey key, DataSourceCategory category);
}
