/*
 * Runs a two-layer geometry operation from a popup action. It prefills a model with a suggested
 * theme name and this action's layer, then shows a dialog where the user picks the second layer
 * and the name. It then computes the result layer under a progress dialog and adds it as a new
 * theme unless the result has no features. Subclasses supply the actual operation through
 * createGeometryOperation. The runnable reads the model values chosen in the dialog, so the
 * selection dialog must close before the computation starts.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public abstract class AbstractFeatureLayerBinaryGeometryOperationAction extends AbstractFeatureLayerGeometryOperationAction {

  /**
   * Bare operation name without the "..." suffix; it is the base for the suggested theme name and
   * the title of the selection dialog.
   */
  private final String name;

  public AbstractFeatureLayerBinaryGeometryOperationAction(String name, FeatureLayer featureLayer, IThemeModel themeModel) {
    super(name + "...", featureLayer, themeModel); //$NON-NLS-1$
    this.name = name;
    // The action is usable only if its own layer allows geometry operations and at least two
    // surface candidates exist, so that a second layer can be chosen.
    setEnabled(FeatureLayerGeometryUtilities.isGeometryOperationEnabled(featureLayer)
        && collectSurfaceFeatureLayerCandidates().length > 1);
  }

  @Override
  protected void execute(Component parentComponent) {
    final FeatureLayer[] featureLayerCandidates = collectSurfaceFeatureLayerCandidates();
    final FeatureLayerGeometryOperationModel model = new FeatureLayerGeometryOperationModel();
    final IThemeModel themeModel = getThemeModel();
    model.getThemeNameModel().setValue(MapModelUtilities.suggestNewThemeName(themeModel, name));
    model.getFirstLayerModel().setValue(getFeatureLayer());

    // When the user cancels the selection dialog, nothing is computed and no theme is added.
    final boolean canceled = performSelectLayerAndThemeName(parentComponent, featureLayerCandidates, model, name);
    if (canceled)
      return;

    // These prefixes are handed to the operation as the first and second prefix, keeping the
    // attributes of the two source layers apart in the result.
    final String sourcePrefix = "A"; //$NON-NLS-1$
    final String candidatePrefix = "B"; //$NON-NLS-1$

    try {
      class GeometryOperationRunnable implements IRunnableWithProgress {

        /**
         * Set by run and read back on the calling side only after dialog.run has returned.
         */
        FeatureLayer resultLayer;

        @Override
        public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
          resultLayer = createGeometryOperation().createResultLayer(
              model.getFirstLayerModel().getValue(),
              model.getSecondLayerModel().getValue(),
              model.getThemeNameModel().getValue(),
              sourcePrefix,
              candidatePrefix,
              monitor);
        }
      }
      final GeometryOperationRunnable runnable = new GeometryOperationRunnable();

      final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, getName());
      dialog.run(true, runnable);
      // An InterruptedException from dialog.run jumps past this point, so the result is read only
      // after the computation completed.
      final FeatureLayer resultLayer = runnable.resultLayer;
      // An empty result produces an information message instead of an empty theme.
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
      // Failures inside the computation arrive wrapped and are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  protected abstract AbstractFeatureLayerGeometryOperation createGeometryOperation();

  private boolean performSelectLayerAndThemeName(
      final Component parentComponent,
      FeatureLayer[] featureLayerCandidates,
      final FeatureLayerGeometryOperationModel model,
      String title) {

    final IDialogPage dialogPage = new FeatureLayerGeometryOperationDialogPage(model, featureLayerCandidates, title);
    final UserDialog dialog = new UserDialog(parentComponent, dialogPage);
    dialog.show();
    return dialog.isCanceled();
  }
}
