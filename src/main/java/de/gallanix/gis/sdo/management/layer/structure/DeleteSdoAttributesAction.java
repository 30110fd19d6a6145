/*
 * Lets the user remove attribute columns from a layer's table in three steps. A dialog with
 * DeleteSdoAttributesPage fills a selection model with the chosen attributes, and a yes/no warning
 * then asks for confirmation. Finally deleteAttributes drops the selected columns and reloads the
 * owner schema in the feature schema registry inside a progress dialog. Cancelling the dialog or
 * answering no returns before anything changes, and I/O or connection failures end in one error
 * message.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import de.gallanix.lib.io.DisyIOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.message.MessageDialogUtilities;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class DeleteSdoAttributesAction extends AbstractChangeSdoStructureAction {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DeleteSdoAttributesAction(ChangeSdoAttributeStructureContext context) {
    super(GisSdoManagementMessages.DeleteSdoAttributesAction_ActionTitle, context);
    featureSchemaRegistry = context.getFeatureSchemaRegistry();
  }

  @Override
  protected void performChangeStructure(Component parentComponent, final FeatureLayer featureLayer) {
    // Only the editable attributes are listed on the page, so only those can be picked for
    // deletion.
    IColumnAttribute[] columnAttributes = SdoLayerEditHelper.getEditableAttributes(
        featureLayer).getAllColumnAttributes();
    final ObjectSelectionModel<IColumnAttribute> model = new ObjectSelectionModel<IColumnAttribute>();
    UserDialog dialog = new UserDialog(
        parentComponent,
        new DeleteSdoAttributesPage(columnAttributes, model));
    dialog.show();
    if (dialog.isCanceled()) {
      return;
    }
    // Deletion only proceeds when the yes/no dialog returns true; any other answer leaves the
    // table untouched.
    if (!MessageDialogUtilities.showYesNoDialog(
        parentComponent,
        new Message(
            GisSdoManagementMessages.DeleteSdoAttributesAction_DeleteConfirmMessage,
            MessageType.WARNING))) {
      return;
    }
    deleteAttributes(parentComponent, featureLayer, model);
  }

  private void deleteAttributes(
      Component parentComponent,
      final FeatureLayer featureLayer,
      ObjectSelectionModel<IColumnAttribute> model) {
    // The selection is read as a set once, before the progress dialog runs, and is held in a final
    // variable so the anonymous runnable can capture it.
    final Set<IColumnAttribute> columnAttributesToRemove = model.getAsSet();
    try {
      new ProgressMonitorDialog(
          parentComponent,
          GisSdoManagementMessages.DeleteSdoAttributesAction_ProgressMonitorDialogTitle)
      .run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork(GisSdoManagementMessages.DeleteSdoAttributesAction_ProgressTaskName);
          try {
            // Columns are dropped before the reload so the registry picks up the new structure. A
            // failure in either step skips the rest and is wrapped for the outer catch.
            SdoLayerEditHelper.deleteLayerColumns(featureLayer, columnAttributesToRemove);
            FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
            featureSchemaRegistry.reloadSingleDbFeatureSchema(
                featureType.getOwnerSchema(),
                monitor);
          }
          catch (DisyIOException e) {
            throw new InvocationTargetException(e);
          }
          catch (ConnectionFailedException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e1) {
      // The wrapped exception becomes the cause of the error message shown to the user; the method
      // then returns normally.
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(GisSdoManagementMessages.DeleteSdoAttributesAction_ErrorMessage, e1));
    }
  }
}
