/*
 * Drops chosen columns from the layer's data source. performChangeStructure shows
 * DeleteSdoAttributesPage over the editable attributes, with an ObjectSelectionModel that the page
 * fills, and then asks for a yes/no confirmation with a warning. Only after that does
 * deleteAttributes remove the selected columns and reload the owner schema's feature schema inside
 * a progress dialog. Canceling either dialog leaves the data unchanged, and wrapped I/O and
 * connection failures are shown to the user as an error message.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.input.options.JOptionPaneUtilities;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class DeleteSdoAttributesAction extends AbstractChangeSdoStructureAction {

  /**
   * Taken from the context at construction and used to reload the feature schema after the columns
   * are deleted.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DeleteSdoAttributesAction(ChangeSdoAttributeStructureContext context) {
    super("Attribute löschen...", context);
    this.featureSchemaRegistry = context.getFeatureSchemaRegistry();
  }

  @Override
  protected void performChangeStructure(Component parentComponent, FeatureLayer featureLayer) {
    IColumnAttribute[] columnAttributes = SdoLayerEditHelper.getEditableAttributes(featureLayer).getAllColumnAttributes();
    // Starts empty and is filled by the page; the page reports an error while it stays empty.
    ObjectSelectionModel<IColumnAttribute> model = new ObjectSelectionModel<IColumnAttribute>();

    UserDialog dialog = new UserDialog(parentComponent, new DeleteSdoAttributesPage(columnAttributes, model));
    dialog.show();
    if (dialog.isCanceled()) {
      return;
    }

    // A second confirmation is asked because deleting columns loses data and can leave records no
    // longer unique; a "no" answer returns before anything changes.
    boolean confirm = JOptionPaneUtilities
        .showYesNoDialog(
            parentComponent,
            new Message(
                "Möchten Sie die Attribute wirklich löschen?\n\nDadurch gehen Daten verloren, so dass möglicherweise Datensätze nicht mehr eindeutig sind.",
                MessageType.WARNING));
    if (!confirm) {
      return;
    }

    deleteAttributes(parentComponent, featureLayer, model);

  }

  private void deleteAttributes(Component parentComponent, final FeatureLayer featureLayer,
      ObjectSelectionModel<IColumnAttribute> model) {
    // The selection is read once into a final set before the runnable starts, so the anonymous
    // runnable can capture it.
    final Set<IColumnAttribute> columnAttributesToRemove = model.getAsSet();
    try {
      new ProgressMonitorDialog(parentComponent, "Attribute löschen").run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork("Attribute löschen");
          // The schema is reloaded only when deleteLayerColumns returns normally; if it throws,
          // the wrapped exception skips the reload.
          try {
            SdoLayerEditHelper.deleteLayerColumns(featureLayer, columnAttributesToRemove);
            FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
            featureSchemaRegistry.reloadSingleDbFeatureSchema(featureType.getOwnerSchema(), monitor);
          }
          catch (DisyIOException e) {
            // Checked exceptions are wrapped because run may only throw InvocationTargetException;
            // the outer catch shows them with a delete-specific message.
            throw new InvocationTargetException(e);
          }
          catch (ConnectionFailedException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Beim Löschen der Attribute ist ein Fehler aufgetreten.", e));
    }
  }

}
