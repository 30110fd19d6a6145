package de.gallanix.cadenza.pro.view.navigator;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;

/**
 * The root node of a navigator tree; the nodes below it refer to data sources of its category.
 */
public class CadenzaRootNode extends DefaultNavigationNode
{
  private static final long serialVersionUID = 1L;

  private final DataSourceCategory dataSourceCategory;

  public CadenzaRootNode(String description, DataSourceCategory dataSourceCategory)
  {
    super(new NodeId(""), description); //$NON-NLS-1$
    this.dataSourceCategory = dataSourceCategory;
  }

  public DataSourceCategory getDataSourceCategory()
  {
    return dataSourceCategory;
  }
}
