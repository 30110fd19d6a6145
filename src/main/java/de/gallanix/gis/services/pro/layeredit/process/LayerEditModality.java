/*
 * Runs one layer edit session. It zooms into the allowed scale range, adds a new feature layer as
 * the selected theme, and then alternates between acquiring a geometry in an EditDisplayMode and
 * showing the continue-or-exit dialog. The constructor is private, so a session starts only
 * through activate, which does these steps in order. A confirmed geometry is stored with its
 * attributes, and a cancel restores any feature taken out for rework; both then reopen the dialog.
 * exitLayerEditing hides the dialog and tears down the display mode, the removal listener and the
 * edit mode.
 */
package de.gallanix.gis.services.pro.layeredit.process;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.edit.LayerEditFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.edit.attributes.EditAttributes;
import de.gallanix.gis.gisterm.map.layer.feature.edit.attributes.EditAttributesPage;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.AbstractEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.DefaultEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.MapModelSnapLayerSelection;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gis.services.pro.layeredit.LayerEditController;
import de.gallanix.gis.services.pro.layeredit.dialog.EditLayerOptions;
import de.gallanix.gisterm.pro.toolbar.IDisplayToolbarProvider;

import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;
import gis.services.ServiceUtilities;

import java.awt.Component;

import javax.swing.JComponent;

import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * This class encapsulates the modal state of the layer edit service.
 */
public class LayerEditModality {

  private final IGisViewProvider gisViewProvider;
  private final IDisplayToolbarProvider toolbarProvider;
  private final LayerEditController layerEditController;
  /**
   * Set by every activateGeometryAcquisition call. activate makes one such call before it returns,
   * so exitLayerEditing always finds a controller.
   */
  private IDisplayModeController displayModeController;
  /**
   * Set to null once disposed, so a second exitLayerEditing does not dispose it again.
   */
  private EditLayerRemovalListener layerRemovalListener;
  /**
   * The edit mode of the current acquisition. handleConfirmEditGeometry reads its edit object; it
   * is replaced on each activation and set to null on exit.
   */
  private EditDisplayMode mode;
  private final LayerEditFeatureLayer featureLayer;
  private final EditLayerOptions editLayerOptions;
  /**
   * Null until the first confirm or cancel; after that it holds the dialog from the last round,
   * which the next activation or exit hides.
   */
  private UserDialog continueOrExitDialog;

  private LayerEditModality(
      LayerEditFeatureLayer featureLayer,
      EditLayerOptions editLayerOptions,
      IGisViewProvider gisViewProvider,
      IDisplayToolbarProvider toolBarProvider,
      LayerEditController layerEditController) {
    this.featureLayer = featureLayer;
    this.editLayerOptions = editLayerOptions;
    this.gisViewProvider = gisViewProvider;
    this.toolbarProvider = toolBarProvider;
    this.layerEditController = layerEditController;
    // Created here so that removing the new layer's theme ends editing from the moment the session
    // exists.
    this.layerRemovalListener = new EditLayerRemovalListener(
        gisViewProvider.getGisView().getMapModel().getThemeModel(),
        featureLayer,
        layerEditController);
  }

  public void activateGeometryAcquisition() {
    activateGeometryAcquisition(null);
  }

  public void activateGeometryAcquisition(IFeatureProxy featureProxy) {
    // Hides the dialog left over from the previous round so it is not open during acquisition.
    if (continueOrExitDialog != null) {
      continueOrExitDialog.setVisible(false);
    }
    // Create a new EditOptions object with the newly entered properties.
    EditOptions editOptions = new EditOptions(new MapModelSnapLayerSelection(gisViewProvider.getGisView().getMapModel().getThemeModel()));
    editOptions.setGeometryType(editLayerOptions.getGeometryType());
    editOptions.setEditDialogFactory(new DefaultEditDialogFactory(new AbstractEditDialogConfiguration() {
      @Override
      public void handleModeExitedAbnormally(Component parentComponent) {
        layerEditController.exitLayerEditing();
      }

      @Override
      public boolean handleCancel(Component parentComponent, EditData editData) {
        // A feature taken out of the layer for rework goes back unchanged.
        if (featureProxy != null) {
          featureLayer.getFeatureProxySet().addFeatureProxy(featureProxy);
        }
        // A new dialog is built each time so that its object count matches the current layer.
        continueOrExitDialog = createContinueOrExitDialog();
        continueOrExitDialog.show();
        return true;
      }

      private UserDialog createContinueOrExitDialog() {
        JComponent localParentComponent = gisViewProvider.getGisView().getContent();
        return LayerEditContinueOrExitDialog.createDialog(LayerEditModality.this, featureLayer, localParentComponent);
      }

      @Override
      public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry) {
        // The page starts from the mode's edit object and also gets the ids already in the layer.
        // When a feature is reworked, that edit object holds the feature's attribute values,
        // loaded further down.
        EditAttributesPage page = new EditAttributesPage(LayerEditFeatureLayer.collectExistingIds(featureLayer), mode.getModel().getData().getEditObject());
        UserDialog userDialog = new UserDialog(ServiceUtilities.getApplicationWindow(), page);

        userDialog.show();
        // isCanceled is read right after show, so this relies on show returning only once the
        // attribute dialog is closed. On cancel nothing is added and no dialog is reopened.
        if (userDialog.isCanceled()) {
          return false;
        }

        EditAttributes attributes = page.getEditAttributes();
        Geometry geometry = editGeometry.getAsGeometry();
        featureLayer.addFeatureProxy(geometry, attributes);
        continueOrExitDialog = createContinueOrExitDialog();
        continueOrExitDialog.show();
        return true;
      }

      @Override
      public IActionConfiguration getConfirmActionConfiguration() {
        return new ActionConfiguration("Geometrie übernehmen");
      }

      @Override
      public String getTitle() {
        return "Geometrieerfassung";
      }

      @Override
      public String getDefaultMessageText() {
        return "Verwenden Sie bitte das Erfasswerkzeug um die Geometrie zu erfassen.";
      }
    }));
    editOptions.setSnappingActivated(true);
    // Editing is allowed from scale 0 up to the chosen maximum; Double.MAX_VALUE leaves no upper
    // limit in effect.
    editOptions.setScaleRange(new ScaleRange(0, editLayerOptions.getMaxScale()));
    DisplayToolbar toolbar = toolbarProvider.getToolbar(gisViewProvider.getGisView());
    mode = new EditDisplayMode(gisViewProvider.getGisView().getDisplay(), toolbar, editOptions);
    if (featureProxy != null) {
      IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(editOptions.getEditGeometryType());
      // Copies the reworked feature's geometry into the new mode's edit data using XOR. The next
      // line stores it, with the feature's attribute values, as the edit object that the
      // attributes page later starts from.
      strategy.transferToEditGeometry(featureProxy.getGeometry(), mode.getModel().getData(), GeometryBooleanOperation.XOR);
      mode.getModel().getData().setEditObject(mode.getModel().getData().getEditGeometry(), LayerEditFeatureLayer.getAttributeArray(featureProxy));
    }

    EditDisplayModeAction displayModeAction = new EditDisplayModeAction(mode, null);
    // Adding the action to the toolbar returns the controller, which is used to activate this mode
    // now and to remove it on exit.
    displayModeController = toolbar.addDisplayModeAction(displayModeAction);
    displayModeController.activateDisplayMode();
  }

  public void exitLayerEditing() {
    if (continueOrExitDialog != null) {
      continueOrExitDialog.setVisible(false);
    }
    // The display mode may already have been removed, so it is removed only if it is still
    // present.
    if (!displayModeController.isRemoved()) {
      displayModeController.removeDisplayMode();
    }
    // The null checks make a repeated call skip the listener and mode teardown that has already
    // been done.
    if (layerRemovalListener != null) {
      layerRemovalListener.dispose();
      layerRemovalListener = null;
    }
    if (mode != null) {
      mode.dispose();
      mode = null;
    }
  }

  public static LayerEditModality activate(IGisViewProvider gisViewProvider, IDisplayToolbarProvider toolBarProvider, LayerEditController controller, EditLayerOptions options) {
    // Zooming comes before the layer is created, so editing starts inside the allowed scale range.
    zoomToEditScaleRange(gisViewProvider, options);
    LayerEditFeatureLayer featureLayer = createAndAddEditLayer(gisViewProvider, options);
    LayerEditModality layerEditModality = new LayerEditModality(featureLayer, options, gisViewProvider, toolBarProvider, controller);
    layerEditModality.activateGeometryAcquisition();
    return layerEditModality;
  }

  private static LayerEditFeatureLayer createAndAddEditLayer(
      IGisViewProvider gisViewProvider,
      EditLayerOptions options) {
    IGisView gisView = gisViewProvider.getGisView();
    // The layer's geometry type comes from the chosen EditGeometryType, and its name is the
    // entered theme name.
    LayerEditFeatureLayer featureLayer = LayerEditFeatureLayer.createEditFeatureLayer(
        GeometryTypeEnum.getByUndeprecatedType(options.getGeometryType().getGeometryType()),
        options.getThemeName());
    LayerTheme theme = new LayerTheme(featureLayer);
    gisView.getMapModel().getThemeModel().addTheme(theme);
    gisView.getMapModel().getSelectionModel().setSelectedTheme(theme);
    return featureLayer;
  }

  private static void zoomToEditScaleRange(
      IGisViewProvider gisViewProvider,
      EditLayerOptions options) {
    IGisView gisView = gisViewProvider.getGisView();
    double editScale = options.getMaxScale();

    // If the current scale is beyond the maximum edit scale, zoom into the edit scale range.
    if (editScale != Double.MAX_VALUE
        && gisView.getMapModel().getViewProperties().getScale() > editScale) {
      // Example: at scale 50000 with a maximum of 25000, the view zooms to 25000. At 10000, or
      // with Double.MAX_VALUE meaning no maximum, the view stays as it is.
      ZoomAlgorithm.zoomTo(gisView.getDisplay(), editScale);
    }
  }

  public LayerEditController getController() {
    return layerEditController;
  }

}
