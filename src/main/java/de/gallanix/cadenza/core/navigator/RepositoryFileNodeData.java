/*
 * Node data for a file item of a repository that can give the file's URL on demand. It keeps the
 * repository model, the platform model, the item description and the data source category, and
 * getResourceUrl uses them to look up the item's object type and build the URL.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

/**
 * The node of a file in a repository; knows the URL of the file.
 */
public class RepositoryFileNodeData extends DefaultNodeData
{
  private final ICadenzaRepositoryModel repositoryModel;
  private final ICadenzaModel cadenzaModel;
  private final IRepositoryItemDescription itemDescription;
  private final DataSourceCategory category;

  public RepositoryFileNodeData(
      final ICadenzaRepositoryModel repositoryModel,
      final ICadenzaModel cadenzaModel,
      final IRepositoryItemDescription itemDescription,
      final String repositoryName,
      final DataSourceCategory category)
  {
    // The id is the description's name, the repository reference comes from the item key, and no
    // visible type is set.
    super(itemDescription.getType(), new NodeId(itemDescription.getName()),
        itemDescription.getItemKey().getRepositoryReference(), itemDescription.getPrintName(), null);
    this.repositoryModel = repositoryModel;
    this.cadenzaModel = cadenzaModel;
    this.itemDescription = itemDescription;
    this.category = category;
  }

  public IRepositoryItemKey getItemKey()
  {
    // Read from the description on each call rather than stored separately.
    return itemDescription.getItemKey();
  }

  public IRepositoryItemDescription getItemDescription()
  {
    return itemDescription;
  }

  public DataSourceCategory getDataSourceCategory()
  {
    return category;
  }

  /** The URL of the file, in the directory of its object type. */
  public URL getResourceUrl()
  {
    // The URL is worked out on each call, from the type registry of the model's platform and the
    // repository model, so it follows the current registry and model rather than a cached value.
    return repositoryModel.createUrl(
        cadenzaModel.getPlatform().getObjectTypeRegistry().getObjectType(itemDescription.getType()),
        itemDescription.getItemKey());
  }
}
