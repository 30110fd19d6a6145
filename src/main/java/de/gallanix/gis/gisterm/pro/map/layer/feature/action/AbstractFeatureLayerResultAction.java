/*
 * Base for actions that turn a feature layer's data into a table result, convert it to an object
 * type and pass it on. execute builds the result and stops with an error message if it has zero
 * rows. It uses the only object type when exactly one exists, and otherwise asks for one in a
 * single-choice dialog, where cancelling stops. It then transforms the result. A failed
 * transformation shows an error and stops; a successful one goes to the subclass's processResult.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogResult;
import net.gallanix.commons.swing.dialog.input.select.SmartSomeOutOfManySelectionDialog;

public abstract class AbstractFeatureLayerResultAction extends SmartAction {

  private final FeatureLayer featureLayer;
  /**
   * Used only as the title of the object type selection dialog.
   */
  private final String dialogTitle;

  public AbstractFeatureLayerResultAction(
      String name,
      Icon icon,
      FeatureLayer featureLayer,
      String dialogTitle) {
    super(name, icon);
    this.featureLayer = featureLayer;
    this.dialogTitle = dialogTitle;
  }

  protected void execute(final Component parentComponent) {
    GisTermModel gisTermModel = GisTerm.getModel();
    ITableResult result = FeatureLayerResultFactory.createTableResult(featureLayer);
    // An empty table is rejected before any object type choice is offered.
    if (result.getTableModel().getRowCount() == 0) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Das Thema enthält keine Daten.",
          MessageType.ERROR));
      return;
    }

    IGenericCadenzaObjectType cadenzaObjectType;
    IGenericCadenzaObjectType[] objectTypes = featureLayer.getCadenzaObjectTypesForTransformation();
    // Exactly one type skips the dialog; the menu factory in this package creates these actions
    // only when at least one type exists.
    if (objectTypes.length == 1) {
      cadenzaObjectType = objectTypes[0];
    }
    else {
      ISomeOutOfManyDialogConfiguration<ICadenzaObjectType> configuration =
          new ObjectTypeSelectionDialogConfiguration(objectTypes, dialogTitle);
      ISomeOutOfManyDialogResult<ICadenzaObjectType> dialogResult =
          SmartSomeOutOfManySelectionDialog.showSelectOneOutOfManyDialog(parentComponent, configuration);
      if (dialogResult.isCanceled()) {
        return;
      }
      // The dialog is typed on the wider interface, but its items come from objectTypes, so the
      // cast holds.
      cadenzaObjectType = (IGenericCadenzaObjectType) dialogResult.getSelectedItem();
    }

    // null means transformResult has already shown an error message.
    result = transformResult(parentComponent, gisTermModel, result, cadenzaObjectType);
    // the failure has already been reported to the user
    if (result == null) {
      return;
    }
    processResult(parentComponent, result, gisTermModel);
  }

  /**
   * Converts the raw layer result into the chosen object type using the model, its central
   * category and the layer's object type data source name. ExecutionFailedException is turned into
   * an error message and a null return instead of being thrown.
   */
  private ITableResult transformResult(
      final Component parentComponent,
      GisTermModel gisTermModel,
      ITableResult result,
      ICadenzaObjectType businessObjectType) {
    try {
      ICadenzaModel cadenzaModel = gisTermModel.getCadenzaModel();
      DataSourceCategory centralCategory = gisTermModel.getCentralCategory();
      result = FeatureLayerResultFactory.transformResult(
          cadenzaModel,
          centralCategory,
          result,
          businessObjectType,
          featureLayer.getObjectTypeDataSourceName());
    }
    catch (ExecutionFailedException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Beim Erzeugen des Ergebnisses ist ein Fehler aufgetreten.",
          MessageType.ERROR));
      return null;
    }
    return result;
  }

  /**
   * Receives only a non-empty, successfully transformed result.
   */
  protected abstract void processResult(Component parentComponent, ITableResult result, GisTermModel gisTermModel);

}
