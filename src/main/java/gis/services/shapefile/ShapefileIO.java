/*
 * Registers the shapefile export action at the Theme/SaveFile extension when the service starts,
 * and offers static helpers that build a feature layer from a shapefile location and add it as a
 * theme. All the layer-building overloads end in createShapefileLayer(String, boolean), which
 * hands the location without extension to ShapeFileLayerBuilder. createAndAddShapefileLayer runs
 * the load inside a progress dialog while the application is marked busy, reports read failures to
 * the user and returns null for them.
 */
package gis.services.shapefile;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GUITools;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.persistence.layer.ShapeFileLayerBuilder;
import gis.services.shapefile.actions.ExportShapefileAction;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ShapefileIO implements GisTermService {
  public ShapefileIO() {
  }

  @Override
  public String getServiceName() {
    return ShapefileIO.class.getName();
  }

  @Override
  public void destroyService() {
  }

  @Override
  public void initService(final GisTerm gisTerm) {
    addActions(ServiceUtilities.getGuiConfigurator(true));
  }

  private void addActions(final GUIConfigurator guiConfigurator) {
    guiConfigurator.addExtension("Theme/SaveFile", new ExportShapefileAction(GisTermView.getInstance().getGisViewContainer()));
  }

  /**
   * Loads with active query mode on, applies the optional hints before the layer is wrapped in a
   * theme, and adds the theme to the model before returning it.
   */
  public static LayerTheme loadAndAddShapefileLayer(IProgressMonitor monitor, IThemeModel model, LayerMetaDataHints hints, File file)
      throws MalformedURLException {
    // -1: total amount of work is unknown
    monitor.beginTask("Lade Shapefile", -1);
    // The file is turned into a URL and its extension removed, so the builder receives the base
    // location, for example without the trailing .shp of roads.shp.
    String url = FileUtilities.toUrl(file).toExternalForm();
    String shpUrl = UrlUtilities.removeExtension(url);
    FeatureLayer featureLayer = createShapefileLayer(shpUrl, true);
    // Null hints are allowed and only skip the metadata step.
    if (hints != null) {
      hints.applyToLayer(featureLayer);
    }
    LayerTheme theme = new LayerTheme(featureLayer);
    model.addTheme(theme);
    return theme;
  }

  /**
   * Defaults to active query mode; the other callers pass the location with the extension already
   * removed.
   */
  public static FeatureLayer createShapefileLayer(String url) {
    return createShapefileLayer(url, true);
  }

  public static FeatureLayer createShapefileLayer(URL url) {
    return createShapefileLayer(url.toExternalForm());
  }

  /**
   * Example: /data/roads.shp becomes /data/roads before it is converted to a URL.
   */
  public static FeatureLayer createShapefileLayer(File shapefile) {
    String absoluteFilename = shapefile.getAbsolutePath();
    String shapefileWithoutExtension = FileUtilities.removeExtension(absoluteFilename);
    return createShapefileLayer(FileUtilities.toUrl(new File(shapefileWithoutExtension)));
  }

  public static FeatureLayer createShapefileLayer(String url, boolean activeQueryMode) {
    return new ShapeFileLayerBuilder(url).createLayer(activeQueryMode);
  }

  public static void createAndAddShapefileLayer(Component parentComponent, IMapModel mapModel) {
    // The file comes from GUITools.getShapeFile, and the returned theme is discarded.
    createAndAddShapefileLayer(parentComponent, mapModel.getThemeModel(), GUITools.getShapeFile(parentComponent), null);
  }

  public static ITheme createAndAddShapefileLayer(Component parentComponent, final IThemeModel themeModel, final File file,
      final LayerMetaDataHints layerMetaDataHints) {
    // Checked before the busy flag is set, so a null file leaves the busy state untouched.
    Ensure.ensureArgumentNotNull(file);
    BusyUtilities.setBusy(true);
    try {
      // Local runnable that keeps the loaded theme in a field, since its run method cannot return
      // it.
      class LayerLoadingRunnable implements INonInterruptableRunnableWithProgress {
        ITheme theme;

        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          try {
            theme = loadAndAddShapefileLayer(monitor, themeModel, layerMetaDataHints, file);
          } catch (MalformedURLException e) {
            // Wrapping the checked URL error lets it leave the dialog as an
            // InvocationTargetException, whose cause is shown in the message below.
            throw new InvocationTargetException(e);
          }
        }
      }
      LayerLoadingRunnable runnable = new LayerLoadingRunnable();
      ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Shapefile laden");
      try {
        dialog.run(runnable);
      } catch (InvocationTargetException e) {
        // A failed load is reported as status text and in a message dialog, and the caller gets
        // null instead of a theme.
        String message = "Das Shapefile konnte nicht gelesen werden.";
        ServiceUtilities.setStatusText(message);
        SwingMessageIndicator.showMessage(parentComponent, new Message(message, e.getCause()));
        return null;
      }
      return runnable.theme;
    } finally {
      // Runs on both the normal and the error return, so the busy flag is reset on every path.
      BusyUtilities.setBusy(false);
    }
  }
}
