/*
 * Wizard flow for a new geo adapter item. Its single page edits a GeoAdapterNewNodeModel, and when
 * the item is created the print name, adapter type and data source name are read from that model.
 * The internal name is derived from the print name: it is cleaned for use as a file name and made
 * unique against the names already present in the parent folder. The model therefore has to be
 * filled before createItemDescription runs.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.geodata.GeoAdapterType;
import gis.gisterm.repository.GeoAdapterData;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;

public class GeoAdapterRepositoryManagerNewNodeChoice extends AbstractGeoAdapterRepositoryManagerNewNodeChoice {
  /**
   * Shared by the page built in createPages and by the hooks below; each choice instance owns one
   * model.
   */
  private final GeoAdapterNewNodeModel model = new GeoAdapterNewNodeModel();
  private final String[] dataSourceNames;

  public GeoAdapterRepositoryManagerNewNodeChoice(
      String[] dataSourceNames,
      IRepositoryFolderDescription parentFolder) {
    super(parentFolder);
    this.dataSourceNames = dataSourceNames;
  }

  @Override
  public IManagedWizardPage[] createPages(ChoiceWizardConfiguration configuration) {
    return new IManagedWizardPage[] {new DialogWizardPageAdapter(new NewGeoAdapterRepositoryManagerPage(model,
        getParentFolder(),
        dataSourceNames), configuration) };
  }

  @Override
  protected String getObjectType() {
    return "geoAdapter";
  }

  @Override
  protected String getPrintName() {
    return model.getPrintNameModel().getValue();
  }

  @Override
  protected String createInternalName() {
    // Gathers the names of every item currently in the parent folder, as the set the new internal
    // name must avoid.
    final List<String> names = new ArrayList<String>();
    for (final IFolderItem item : getParentFolder().getItems()) {
      names.add(item.getName());
    }
    return createInternalNameFromPrintName(
        getPrintName(),
        names.toArray(new String[names.size()]));
  }

  private String createInternalNameFromPrintName(String printName, String[] logicalNames) {
    // The print name is first cleaned by FileUtilities. If the result is already among the
    // folder's names, StringUtilities varies it using "_" as separator.
    return StringUtilities.createUniqueString(
        logicalNames,
        FileUtilities.cleanFileName(printName),
        "_");
  }

  @Override
  protected IRepositoryItemData getRepositoryItemData() {
    // Both values are read when the item is created; whatever the model holds at that moment,
    // including unset values, goes into GeoAdapterData.
    return new GeoAdapterData(model.getAdapterTypeModel().getValue(), model.getDataSourceNameModel().getValue());
  }

}
