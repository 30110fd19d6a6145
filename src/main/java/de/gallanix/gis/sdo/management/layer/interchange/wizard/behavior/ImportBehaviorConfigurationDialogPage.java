/*
 * Builds the wizard page that sets import behavior: validate only, import despite errors, and
 * export errors to a shapefile. All four models come from the configuration model. Two listeners
 * couple the controls. Turning validate-only on disables the error behavior panel and clears
 * import-in-error-case, and the error export flag switches the file selector on or off. The save
 * selector's validator reports an error while export is on and no file is chosen, and addPanels
 * fixes the order of the controls.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior;

import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;

public class ImportBehaviorConfigurationDialogPage extends SmartDialogPage {

  private final CheckBoxSmartDialogPanel isOnlyValidationEnabledCheckBoxComponent;
  private final CheckBoxSmartDialogPanel isErrorExportEnabledCheckBoxComponent;
  private final FileSelectionComponent errorShapefileSelectorComponent;
  /**
   * Holds the import-in-error-case check box, which the validate-only listener disables.
   */
  private final ErrorBehaviorSmartDialogPanel errorBehaviorSmartDialogPanel; 

  public ImportBehaviorConfigurationDialogPage(IImportBehaviorConfigurationModel configurationModel) {
    super(GisSdoManagementMessages.ImportBehaviorConfigurationDialogPage_DefaultMessage);
    final BooleanModel onlyValidateEnabledModel = configurationModel.getOnlyValidateEnabledModel();
    final BooleanModel importInErrorCaseEnabledModel = configurationModel.getImportInErrorCaseEnabledModel();
    final BooleanModel errorExportEnabledModel = configurationModel.getErrorExportEnabledModel();
    final FileModel errorShapeFileModel = configurationModel.getErrorShapeFileModel();
    isOnlyValidationEnabledCheckBoxComponent = new CheckBoxSmartDialogPanel(
        onlyValidateEnabledModel,
        GisSdoManagementMessages.ImportBehaviorConfigurationDialogPage_OnlyValidateCheckboxLabel);
    errorBehaviorSmartDialogPanel = new ErrorBehaviorSmartDialogPanel(importInErrorCaseEnabledModel);
    isErrorExportEnabledCheckBoxComponent = new CheckBoxSmartDialogPanel(
        errorExportEnabledModel,
        GisSdoManagementMessages.ImportBehaviorConfigurationDialogPage_ErrorExportEnabledCheckboxLabel);
    // Error only when both conditions hold: export true with no file gives the error. Export false
    // with no file, or export true with a file, gives null.
    errorShapefileSelectorComponent = new SaveShapefileSelectionComponent(
        errorShapeFileModel,
        new IMessageProducingValidator() {

          @Override
          public IBasicMessage createOptionalCurrentMessage() {
            return errorShapeFileModel.getValue() == null && errorExportEnabledModel.getValue()
                ? new BasicMessage(
                    GisSdoManagementMessages.SaveShapefileSelectionComponent_NoFileSelectedErrorMessage,
                    MessageType.ERROR)
                : null;
          }
        })
        .createSaveComponent();
    onlyValidateEnabledModel.addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        // Reacts only to changes of the validate-only model, reading its value at the time of the
        // change.
        if(onlyValidateEnabledModel.getValue()) {
          errorBehaviorSmartDialogPanel.setEnabled(false);
          // Clearing the model as well as disabling the panel keeps a validate-only run from
          // carrying an import-in-error-case value that the disabled check box no longer lets the
          // user change.
          importInErrorCaseEnabledModel.setValue(false);
        } else {
          // Re-enabling leaves import-in-error-case at false; the earlier value is not restored.
          errorBehaviorSmartDialogPanel.setEnabled(true);
        }
      }
    });
    errorExportEnabledModel.addChangeListener(new IChangeListener() {
      
      @Override
      public void stateChanged() {
        // Follows the flag directly: true enables the selector and false disables it.
        errorShapefileSelectorComponent.setEnabled(errorExportEnabledModel.getValue());
      }
    });
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.ImportBehaviorConfigurationDialogPage_Title;
  }

  /**
   * The order here is the on-screen order. The error export check box sits directly above the file
   * selector it controls, with no spacing between them.
   */
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    builder.add(isOnlyValidationEnabledCheckBoxComponent);
    builder.addVerticalComponentSpacing();
    builder.add(errorBehaviorSmartDialogPanel);
    builder.addVerticalComponentSpacing();
    builder.add(isErrorExportEnabledCheckBoxComponent);
    builder.add(errorShapefileSelectorComponent);
  }

  public void requestFocus() {
    isOnlyValidationEnabledCheckBoxComponent.requestFocus();
  }
}
