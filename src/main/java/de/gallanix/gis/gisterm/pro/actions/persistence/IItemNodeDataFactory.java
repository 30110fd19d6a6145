/*
 * Callback that builds the navigator node data for a newly stored repository item, given its key
 * and a tree's data source category.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

public interface IItemNodeDataFactory {

	IItemNodeData createNodeData(IRepositoryItemKey itemKey, DataSourceCategory dataSourceCategory);
}
