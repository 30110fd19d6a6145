/*
 * Drives the wizard that adds a URL resource root. createPages shows a single page bound to the
 * flow's own model, and createItemDescription then turns that model into a repository item
 * description. The page and the description share this one model instance, so the description
 * reflects whatever the page left in the model.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootReferenceData;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;

public class UrlResourceRootRepositoryManagerFlow implements IRepositoryManagerNewNodeWizardFlow {

  private final String[] existingPrefixes;
  /**
   * Owned by the flow and passed to the page, so the page's edits are visible in
   * createItemDescription.
   */
  private final UrlResourceRootNewNodeModel model = new UrlResourceRootNewNodeModel();
  private final IRepositoryFolderDescription parentFolder;

  public UrlResourceRootRepositoryManagerFlow(
      String[] existingPrefixes,
      IRepositoryFolderDescription parentFolder) {
    // Rejecting null here ensures the page's uniqueness check always receives an array and a
    // folder.
    Ensure.ensureArgumentNotNull(existingPrefixes);
    Ensure.ensureArgumentNotNull(parentFolder);
    this.existingPrefixes = existingPrefixes;
    this.parentFolder = parentFolder;
  }

  @Override
  public IRepositoryItemDescription createItemDescription() {
    // The folder's URL string serves as the item's key name, for example "file:/data/maps/".
    final String urlString = model.getUrlPathString();
    final RepositoryItemKey repositoryItemKey =
        new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY, urlString);
    final IRepositoryItemDescription repositoryItemDescription =
        new RepositoryItemDescription("UrlResourceRoot", //$NON-NLS-1$
            repositoryItemKey, null, null, null);
    // The prefix is stored as item data; the choice factory reads it back to build the list of
    // taken prefixes.
    repositoryItemDescription.setData(new UrlResourceRootReferenceData(model.getPrefixModel()
        .getValue()));
    return repositoryItemDescription;
  }

  @Override
  public IManagedWizardPage[] createPages(ChoiceWizardConfiguration configuration) {
    // The flow has a single page, wrapped in an adapter so that it can run as a managed wizard
    // page.
    return new IManagedWizardPage[] { new DialogWizardPageAdapter(
        new UrlResourceRootRepositoryManagerPage(existingPrefixes, parentFolder, model), configuration) };
  }
}
