/*
 * Finishes the shared flow by offering processings on the transformed result. A dialog page is
 * built on the result and shown; cancelling ends the action, while confirming runs the page's
 * start action.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.icon.ProcessingIconResources;
import de.gallanix.cadenza.pro.processing.ExecuteProcessingDialogPage;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class ExecuteProcessingOnFeatureLayerAction extends AbstractFeatureLayerResultAction {

  public ExecuteProcessingOnFeatureLayerAction(FeatureLayer featureLayer) {
    super(
        "Weiterverarbeitung ausführen...",
        ProcessingIconResources.EXECUTE_PROCESSING_ICON,
        featureLayer,
        "Objekttyp für Weiterverabeitungen wählen");
  }

  @Override
  protected void processResult(Component parentComponent, ITableResult result, GisTermModel gisTermModel) {
    ExecuteProcessingDialogPage dialogPage = new ExecuteProcessingDialogPage(result, GisTerm.getModel().getCadenzaModel());
    UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    // Nothing is started when the dialog is cancelled.
    if (userDialog.isCanceled()) {
      return;
    }
    dialogPage.executeStartAction();
  }
}
