/*
 * Base for actions that start interactive geometry editing on a feature layer. execute builds edit
 * options that snap against the given theme model and use the multi variant of the layer's base
 * geometry type. It then asks the subclass for a dialog configuration and creates the edit display
 * mode. Next it lets the subclass seed the edit data, and finally attaches the mode to the display
 * toolbar and activates it. execute is final, so subclasses can only fill the two hooks and cannot
 * change this order.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.DefaultEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.MapModelSnapLayerSelection;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractFeatureEditAction extends AbstractFeatureAction {

  private final IThemeModel snapThemeModel;

  public AbstractFeatureEditAction(
      String description,
      ILayerEditStrategy strategy,
      FeatureLayer featureLayer,
      IThemeModel snapThemeModel,
      IGisView gisView) {
    super(description, strategy, featureLayer, gisView);
    Ensure.ensureArgumentNotNull(snapThemeModel);
    this.snapThemeModel = snapThemeModel;
  }

  protected abstract IEditDialogConfiguration createEditDialogConfiguration();

  protected abstract void configureEditData(EditData data, EditGeometryType type);

  protected final void execute(Component parentComponent) {
    // Snapping targets come from the theme model given at construction.
    EditOptions editOptions = new EditOptions(new MapModelSnapLayerSelection(snapThemeModel));
    editOptions.setGeometryType(EditGeometryType
        .getEditGeometryTypeMulti(getFeatureLayer().getGeometryTypeEnum().getBaseType()));

    // The dialog factory is set before the options are handed to the display mode action below.
    IEditDialogConfiguration dialogConfiguration = createEditDialogConfiguration();
    editOptions.setEditDialogFactory(new DefaultEditDialogFactory(dialogConfiguration));

    EditDisplayModeAction acquisition = new EditDisplayModeAction(getGisView(), getDisplayToolbar(), editOptions);
    EditData editData = acquisition.getModel().getData();
    EditGeometryType editGeometryType = editOptions.getEditGeometryType();
    // Runs after the action exists, because the edit data comes from the action's model. The type
    // passed is the multi type set on the options above.
    configureEditData(editData, editGeometryType);
    DisplayToolbar displayToolbar = getDisplayToolbar();
    // Throws if an acquisition tool is already attached. The concrete actions also disable
    // themselves in that case, but only as of their construction.
    Ensure.ensureFalse("edit tool already attached", displayToolbar.getModel()
        .isAcquisitionToolAttached());
    // The mode must be added to the toolbar before its controller can activate it.
    IDisplayModeController displayModeController = displayToolbar.addDisplayModeAction(acquisition);
    displayModeController.activateDisplayMode();

  }
}
