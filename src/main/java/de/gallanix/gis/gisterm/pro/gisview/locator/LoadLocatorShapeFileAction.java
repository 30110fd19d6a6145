/*
 * Swing action that lets the user pick a shapefile, cuts the extension off its URL string to get a
 * base name, and loads a layer built from it into a locator view while a progress dialog is shown.
 * The target is either the view given at construction or, when that is null, the locator view of
 * the current gis view, looked up on each run. Transformation and timeout failures during loading
 * are wrapped in InvocationTargetException so they leave the dialog's run, and are then shown to
 * the user as an error message.
 */
package de.gallanix.gis.gisterm.pro.gisview.locator;

import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.GisTermUtilities;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.LocatorView;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GUITools;
import gis.services.MessageUtilities;
import gis.services.persistence.layer.ShapeFileLayerBuilder;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class LoadLocatorShapeFileAction extends SmartAction {

  private final LocatorView locatorView;

  /**
   * Leaves the view null, so every run uses the locator view of whatever gis view is current at
   * that time.
   */
  public LoadLocatorShapeFileAction(String text) {
    this(text, null);
  }

  public LoadLocatorShapeFileAction(String text, LocatorView locatorView) {
    super(text);
    this.locatorView = locatorView;
    setIcon(BasicActionIconResources.OPEN);
  }

  @Override
  protected void execute(Component parentComponent) {
    final String name = askForShapefileBaseName(parentComponent);
    if (name == null) {
      return;
    }
    final ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(parentComponent, "Shapefile");
    try {
      progressMonitorDialog.run(new INonInterruptableRunnableWithProgress() {

        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTask("Lade Shapefile", -1);
          // The looked-up view is kept only for this run, so each run looks up the current view.
          LocatorView view = locatorView;
          if (view == null) {
            IGisView gisView = GisTermView.getInstance().getGisViewContainer().getGisView();
            view = gisView.getLocatorView();
            // Stops the run with this message when the current gis view offers no locator view.
            Ensure.ensureNotNull("Cannot find current LocatorView. Wrong application state", view);
          }
          FeatureLayer layer = new ShapeFileLayerBuilder(name).createLayer(false);
          try {
            view.setLayerAndZoomToExtent(layer);
          }
          catch (TransformationFailedException e) {
            // Both checked failures are wrapped because run may only throw
            // InvocationTargetException; the outer catch unwraps them again.
            throw new InvocationTargetException(e);
          }
          catch (TimeoutException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException exception) {
      // Shows the cause rather than the wrapper, so the user sees the original transformation or
      // timeout error.
      MessageUtilities.indicateStandardErrorMessage(parentComponent, exception.getCause());
    }
  }

  /**
   * Returns the selected shapefile as a URL string without its extension, or null when no file was
   * chosen or no URL string could be built; for example a URL ending in /data/roads.shp becomes
   * one ending in /data/roads.
   */
  private String askForShapefileBaseName(Component parentComponent) {
    File selectedFile = GUITools.getShapeFile(parentComponent);
    if (selectedFile == null) {
      return null;
    }
    String url = GisTermUtilities.createURLStringFromFile(selectedFile);
    if (url == null) {
      return null;
    }
    // Only the last dot counts, so just the final extension is removed; with no dot at all the URL
    // is returned whole.
    int extensionPosition = url.lastIndexOf('.');
    if (extensionPosition == -1) {
      return url;
    }
    return url.substring(0, extensionPosition);
  }

}
