/*
 * Popup action for buffering. It prefills a model with a theme name suggested from "Puffer" and
 * the current layer, then lets the user choose a feature layer, a distance and a name. It then
 * runs FeatureLayerGeometryBuffer under a progress dialog and adds the result as a new theme
 * unless it is empty. The distance is not prefilled, so the user must enter it in the dialog.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class FeatureLayerGeometryBufferAction extends AbstractFeatureLayerGeometryOperationAction {

  public FeatureLayerGeometryBufferAction(FeatureLayer featureLayer, IThemeModel themeModel) {
    super("Pufferung...", featureLayer, themeModel);
  }

  @Override
  protected void execute(Component parentComponent) {

    // Any feature layer is offered here, not only the surface candidates the binary operations
    // use.
    final FeatureLayer[] featureLayerCandidates = collectFeatureLayerCandidates();
    final FeatureLayerGeometryBufferModel model = new FeatureLayerGeometryBufferModel();
    final IThemeModel themeModel = getThemeModel();
    model.getThemeNameModel().setValue(MapModelUtilities.suggestNewThemeName(themeModel, "Puffer"));
    model.getLayerModel().setValue(getFeatureLayer());

    // A cancelled dialog ends the action before anything is computed.
    final boolean canceled = performSelectLayerAndDistance(parentComponent, featureLayerCandidates, model);
    if (canceled)
      return;
    try {
      class GeometryOperationRunnable implements IRunnableWithProgress {

        FeatureLayer resultLayer;

        @Override
        public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
          // Unboxing here would throw on null; the distance panel's validator flags a missing or
          // zero value.
          double distance = model.getDistanceModel().getValue();
          final FeatureLayerGeometryBuffer featureLayerGeometryBuffer = new FeatureLayerGeometryBuffer();
          resultLayer = featureLayerGeometryBuffer.createResultLayer(model.getLayerModel().getValue(), distance, model
              .getThemeNameModel().getValue(), monitor);
        }
      }
      final GeometryOperationRunnable runnable = new GeometryOperationRunnable();

      final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, getName());
      dialog.run(true, runnable);
      // Read only after dialog.run returned normally; an InterruptedException skips straight to
      // the catch.
      final FeatureLayer resultLayer = runnable.resultLayer;
      // An empty buffer result shows the information message instead of adding an empty theme.
      if (resultLayer.getFeatureProxySet().getFeatureProxyCount() == 0) {
        showResultEmptyMessage(parentComponent);
        return;
      }

      themeModel.addTheme(new LayerTheme(resultLayer));
    }
    catch (InterruptedException e) {
      //user cancelled - no message needed
    }
    catch (InvocationTargetException e) {
      // Computation failures arrive wrapped and are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  private boolean performSelectLayerAndDistance(
      final Component parentComponent,
      FeatureLayer[] featureLayerCandidates,
      final FeatureLayerGeometryBufferModel model) {

    final IDialogPage dialogPage = new FeatureLayerGeometryBufferDialogPage(model, featureLayerCandidates);
    final UserDialog dialog = new UserDialog(parentComponent, dialogPage);
    dialog.show();
    return dialog.isCanceled();
  }
}
