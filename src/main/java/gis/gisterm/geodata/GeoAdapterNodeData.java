/*
 * Wraps one repository item that holds geo adapter data as a navigator tree node. It keeps the
 * item description, the data source category and the repository reference, so later steps can
 * rebuild a data source id from the adapter's data source name and the category name. The node id
 * comes from the item's name, and the shown label comes from its display name.
 */
package gis.gisterm.geodata;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;

import gis.gisterm.repository.GeoAdapterData;

public class GeoAdapterNodeData implements IItemNodeData {

  private final GeoAdapterData data;
  private final IRepositoryItemDescription itemDesc;
  private final DataSourceCategory category;
  private final INodeId nodeId;
  private final RepositoryReference repositoryReference;

  public GeoAdapterNodeData(
      final RepositoryReference repositoryReference,
      final IRepositoryItemDescription itemDesc,
      final DataSourceCategory category,
      final GeoAdapterData data) {

    this.category = category;
    this.data = data;
    this.itemDesc = itemDesc;
    // The node id is taken once, from the item name. itemDesc must be non-null, or construction
    // fails here with a NullPointerException.
    this.nodeId = new NodeId(itemDesc.getName());
    this.repositoryReference = repositoryReference;
  }

  public String getType() {
    return "geoAdapter";
  }

  @Override
  public INodeId getId() {
    return nodeId;
  }

  @Override
  public String getPrintName() {
    return itemDesc.getDisplayName();
  }

  /**
   * Renaming is refused with UnsupportedOperationException, so the label always follows
   * itemDesc.getDisplayName().
   */
  public void setPrintName(final String newName) {
    throw new UnsupportedOperationException();
  }

  public GeoAdapterData getGeoAdapterData() {
    return data;
  }

  public DataSourceId getDataSourceId() {
    // Builds a new DataSourceId on every call, pairing the adapter data's data source name with
    // the category's name.
    return new DataSourceId(data.getDataSourceName(), category.getName());
  }

  public DataSourceCategory getDataSourceCategory() {
    return category;
  }

  public RepositoryReference getRepositoryReference() {
    return repositoryReference;
  }

  @Override
  public String getVisibleType() {
    // No visible type label is offered for these nodes.
    return null;
  }
}
