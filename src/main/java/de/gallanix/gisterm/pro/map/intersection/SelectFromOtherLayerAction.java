/*
 * A menu action that opens the intersection dialog for one layer and, unless the user cancels,
 * runs the intersection algorithm on the edited model inside a progress dialog. The model is
 * created fresh on each execution and is shared by the dialog and the algorithm.
 */
package de.gallanix.gisterm.pro.map.intersection;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gisterm.pro.map.intersection.algorithm.LayerIntersectionAlgorithm;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class SelectFromOtherLayerAction extends SmartAction {

  private static final IResources resources = GIStermResources.getInstance();
  private final IThemeModel layerModel;
  private final GenericLayer genericLayer;

  public SelectFromOtherLayerAction(IThemeModel layerModel, GenericLayer featureLayer) {
    super(resources.getString("SelectFromOtherLayerAction.label"));
    this.genericLayer = featureLayer;
    this.layerModel = layerModel;
  }

  @Override
  protected void execute(Component parentComponent) {
    // The model constructor rejects a layer that is not intersectable or not in the theme model,
    // so that failure surfaces before any dialog is shown.
    final IntersectionDialogModel model = new IntersectionDialogModel(layerModel, genericLayer);
    final UserDialog userDialog = new UserDialog(parentComponent, new IntersectionDialogConfiguration(model));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Selektion");
    try {
      dialog.run(true, new IRunnableWithProgress() {

        public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
          // The algorithm receives the same model instance the dialog edited, so it sees the
          // chosen layers and the chosen distance.
          new LayerIntersectionAlgorithm(model).execute(monitor);
        }
      });
    }
    catch (InterruptedException e) {
      // ignore
    }
    catch (InvocationTargetException e) {
      // The original cause is rethrown unchecked, so the caller sees the algorithm's own failure
      // rather than the wrapper.
      throw new RuntimeException(e.getCause());
    }
  }
}
