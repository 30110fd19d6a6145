/*
 * Builds the navigator node of an image file in a repository by handing the item, repository name
 * and category to the general repository file node, together with the given model and the
 * repository model taken from it.
 */
package de.gallanix.cadenza.core.repository.image;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.RepositoryFileNodeData;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

/**
 * The node of an image file in a repository.
 */
public class ImageNodeData extends RepositoryFileNodeData
{
  public ImageNodeData(
      final ICadenzaModel cadenzaModel,
      final IRepositoryItemDescription itemDescription,
      final String repositoryName,
      final DataSourceCategory category)
  {
    // Both model arguments come from the same Cadenza model instance, so the node cannot get a
    // repository model that belongs to another model.
    super(cadenzaModel.getRepositoryModel(), cadenzaModel, itemDescription, repositoryName, category);
  }
}
