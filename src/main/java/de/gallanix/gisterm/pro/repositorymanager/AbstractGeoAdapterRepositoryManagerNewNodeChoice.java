/*
 * Builds the repository item description for a new-node wizard flow from four hooks that
 * subclasses fill in. createItemDescription asks for the internal name first and keys it under the
 * central root repository. It then adds the object type and print name, and attaches the item data
 * last. The parent folder is fixed at construction and is exposed to subclasses for their pages
 * and name checks.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;

public abstract class AbstractGeoAdapterRepositoryManagerNewNodeChoice implements IRepositoryManagerNewNodeWizardFlow {
  private final IRepositoryFolderDescription parentFolder;

  public AbstractGeoAdapterRepositoryManagerNewNodeChoice(IRepositoryFolderDescription parentFolder) {
    this.parentFolder = parentFolder;
  }

  @Override
  public final IRepositoryItemDescription createItemDescription() {
    final String internalName = createInternalName();
    final RepositoryItemKey repositoryItemKey = new RepositoryItemKey(
        RepositoryReference.CENTRAL_ROOT_REPOSITORY,
        internalName);
    final RepositoryItemDescription repositoryItemDescription = new RepositoryItemDescription(
        getObjectType(),
        repositoryItemKey,
        getPrintName(),
        null,
        null);
    // Item data is set after the description is constructed, so getRepositoryItemData is the last
    // hook called, after both name hooks.
    repositoryItemDescription.setData(getRepositoryItemData());
    return repositoryItemDescription;
  }

  protected abstract String getObjectType();

  protected abstract IRepositoryItemData getRepositoryItemData();

  protected abstract String getPrintName();

  public IRepositoryFolderDescription getParentFolder() {
    return parentFolder;
  }

  protected abstract String createInternalName();
}
