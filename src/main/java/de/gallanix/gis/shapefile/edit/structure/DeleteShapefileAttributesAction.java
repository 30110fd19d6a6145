/*
 * Menu action that lets the user pick attributes of a locked shapefile layer and delete them. A
 * dialog page fills a selection model; cancelling, or answering no to the warning about data loss,
 * ends the action without change. The selected attributes are then removed by a conversion run
 * inside a progress dialog with the AUTO_COMMIT strategy, and an I/O failure is shown as an error
 * message. The layer's data provider is reloaded once the conversion step returns.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.gis.shapefile.edit.ShapefileFeatureLayerHelper;
import de.gallanix.lib.io.DisyIOException;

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

public class DeleteShapefileAttributesAction extends AbstractChangeShapefileStructureAction {

  public DeleteShapefileAttributesAction(ChangeShapefileAttributeStructureContext context) {
    super("Attribute löschen...", context);
  }

  @Override
  protected void performChangeStructure(
      Component parentComponent,
      final ShapefileFeatureLayerHelper shapefileFeatureLayerHelper,
      IColumnAttribute[] existingAttributes) {
    // Filled by the dialog page with the attributes the user marks for deletion.
    final ObjectSelectionModel<IColumnAttribute> model = new ObjectSelectionModel<IColumnAttribute>();
    DeleteShapefileAttributesPage page = new DeleteShapefileAttributesPage(existingAttributes, model);
    final UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    if (dialog.isCanceled()) {
      return;
    }
    Message message = new Message(
        "Möchten Sie die Attribute wirklich löschen?\n\nDadurch gehen Daten verloren, so dass "
            + "möglicherweise Datensätze nicht mehr eindeutig sind.",
        MessageType.WARNING);
    // Only a yes answer leads on to the deletion.
    if (!JOptionPaneUtilities.showYesNoDialog(parentComponent, message)) {
      return;
    }
    deleteAttributes(parentComponent, shapefileFeatureLayerHelper, model);
    // force a reload
    shapefileFeatureLayerHelper.getFeatureLayer().getFeatureLayerDataProvider().reload();
  }

  private void deleteAttributes(
      Component parentComponent,
      final ShapefileFeatureLayerHelper shapefileFeatureLayerHelper,
      final ObjectSelectionModel<IColumnAttribute> model) {
    // The selection is read into a set before the progress dialog starts, and the runnable uses
    // only that set.
    final Set<IColumnAttribute> columnAttributesToRemove = model.getAsSet();
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent,
        "Attribute löschen");
    try {
      // The runnable may only throw InvocationTargetException, so the DisyIOException is wrapped
      // to reach the catch below.
      dialog.run(new INonInterruptableRunnableWithProgress() {
        public void run(IProgressMonitor progressMonitor) throws InvocationTargetException {
          progressMonitor.beginTaskWithUnknownTotalWork("Attribute löschen");
          try {
            DeleteAttributesShapefileConversionStrategy strategy = new DeleteAttributesShapefileConversionStrategy(
                columnAttributesToRemove);
            shapefileFeatureLayerHelper.convertShapeFile(strategy, ShapefileCommitStrategy.AUTO_COMMIT);
          }
          catch (DisyIOException ex) {
            throw new InvocationTargetException(ex);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      // The wrapped exception is passed on with the message so that its cause can be shown.
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Beim Löschen der Attribute ist ein Fehler aufgetreten.", e));
    }
  }
}
