/*
 * Dialog content of the mapping step: the mapping table, a primary key chooser and a check box
 * that decides whether key attributes appear as table rows. All three panels work on the shared
 * wizard model. The check box writes straight into the flag the table listens to, so toggling it
 * relists the rows.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;

public class AttributeMappingDialogPage extends SmartDialogPage {

  private final AttributeMappingPanel attributeMappingPanel;
  private final PrimaryKeyChooserPanel primaryKeyChooserPanel;
  private final CheckBoxSmartDialogPanel includeKeyAttributesInMappingPanel;

  public AttributeMappingDialogPage(
      ImportShapefileToSdoWizardModel wizardModel,
      IImportShapefileToSdoWizardContext context) {
    super(GisSdoManagementMessages.DefineMatchingSourceAndTargetPage_DefaultMessage);
    attributeMappingPanel = new AttributeMappingPanel(wizardModel, context);
    primaryKeyChooserPanel = new PrimaryKeyChooserPanel(wizardModel, context);
    includeKeyAttributesInMappingPanel = new CheckBoxSmartDialogPanel(wizardModel.getIncludeKeyAttributesInMappingModel(), GisSdoManagementMessages.AttributeMappingDialogPage_IncludeKeyAttributesLabel);
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // Panels are added in this order: table, key chooser, check box.
    builder.add(attributeMappingPanel);
    builder.add(primaryKeyChooserPanel);
    builder.add(includeKeyAttributesInMappingPanel);
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.DefineMatchingSourceAndTargetPage_Title;
  }

  @Override
  public void requestFocus() {
    // Delegates to the table panel, whose table exists only after its content has been built, so
    // this must run after that.
    attributeMappingPanel.requestFocus();
  }

}
