/*
 * Wizard flow for a placeholder item of one object type, whose page shows an error text when the
 * folder already holds an item of that type. All texts come in through the constructor.
 * createPages wraps a single NewAdapterDefaultRepositoryManagerPage. The inherited
 * createItemDescription then uses the object type as both type and internal name, with no print
 * name and no item data.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;

import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;

public class AdapterDefaultRepositoryManagerNewNodeChoice extends AbstractGeoAdapterRepositoryManagerNewNodeChoice {

  private final String objectType;
  private final String adapterName;
  private final String menuName;
  private final String containsMessage;

  public AdapterDefaultRepositoryManagerNewNodeChoice(
      IRepositoryFolderDescription parentFolder,
      String objectType,
      String adapterName,
      String menuName,
      String containsMessage) {
    super(parentFolder);
    this.objectType = objectType;
    this.adapterName = adapterName;
    this.menuName = menuName;
    this.containsMessage = containsMessage;
  }

  @Override
  public IManagedWizardPage[] createPages(ChoiceWizardConfiguration configuration) {
    return new IManagedWizardPage[] {new DialogWizardPageAdapter(new NewAdapterDefaultRepositoryManagerPage(
        getParentFolder(),
        objectType,
        adapterName,
        menuName,
        containsMessage), configuration) };
  }

  @Override
  protected String getObjectType() {
    return objectType;
  }

  @Override
  protected String getPrintName() {
    return null;
  }

  @Override
  protected String createInternalName() {
    return objectType;
  }

  @Override
  protected IRepositoryItemData getRepositoryItemData() {
    return null;
  }
}
