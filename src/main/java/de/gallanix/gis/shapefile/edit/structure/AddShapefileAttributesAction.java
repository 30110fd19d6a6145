/*
 * Menu action that lets the user define new attributes and then adds them to a locked shapefile
 * layer. A dialog page collects the attributes into a properties object; cancelling ends the
 * action. The conversion then runs inside a progress dialog with the add strategy and the
 * AUTO_COMMIT commit strategy. An I/O failure is carried out of the progress runnable as an
 * InvocationTargetException and shown as an error message. The layer's data provider is reloaded
 * once the conversion step returns.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.gis.shapefile.edit.ShapefileFeatureLayerHelper;
import de.gallanix.gis.shapefile.edit.createfile.ShapefileAttributeProperties;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class AddShapefileAttributesAction extends AbstractChangeShapefileStructureAction {

  public AddShapefileAttributesAction(ChangeShapefileAttributeStructureContext context) {
    super("Attribute hinzufügen...", context);
  }

  @Override
  protected void performChangeStructure(
      Component parentComponent,
      ShapefileFeatureLayerHelper shapefileFeatureLayerHelper,
      IColumnAttribute[] existingAttributes) {
    // Filled by the dialog page; after the dialog closes without cancel it holds the attributes to
    // add.
    ShapefileAttributeProperties properties = new ShapefileAttributeProperties();
    AddShapefileAttributesPage page = new AddShapefileAttributesPage(existingAttributes, properties);
    final UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    if (dialog.isCanceled()) {
      return;
    }
    addAttributes(parentComponent, shapefileFeatureLayerHelper, properties.getAttributes());
    // force a reload
    shapefileFeatureLayerHelper.getFeatureLayer().getFeatureLayerDataProvider().reload();
  }

  private void addAttributes(
      Component parentComponent,
      final ShapefileFeatureLayerHelper shapefileFeatureLayerHelper,
      final IColumnAttribute[] attributes) {
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent,
        "Attribute hinzuf\u00fcgen");
    try {
      // The runnable may only throw InvocationTargetException, so the DisyIOException is wrapped
      // to reach the catch below.
      dialog.run(new INonInterruptableRunnableWithProgress() {
        public void run(IProgressMonitor progressMonitor) throws InvocationTargetException {
          // The amount of work is not known in advance, so the progress shows as indeterminate.
          progressMonitor.beginTaskWithUnknownTotalWork("Attribute hinzuf\u00fcgen");
          try {
            AddAttributesShapefileConversionStrategy strategy = new AddAttributesShapefileConversionStrategy(
                attributes);
            shapefileFeatureLayerHelper.convertShapeFile(strategy, ShapefileCommitStrategy.AUTO_COMMIT);
          }
          catch (DisyIOException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      // The wrapped exception is passed on with the message so that its cause can be shown.
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Beim Hinzufügen der Attribute ist ein Fehler aufgetreten.", e));
    }
  }
}
