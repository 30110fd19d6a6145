/*
 * Starts capturing the geometry of a new feature on a layer. The confirmed geometry is inserted
 * through the new-object dialog configuration.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

public class FeatureNewAction extends AbstractFeatureEditAction {

  public FeatureNewAction(
      ILayerEditStrategy strategy,
      FeatureLayer featureLayer,
      IThemeModel themeModel,
      IGisView gisView) {
    super("Neues Objekt hinzufügen", strategy, featureLayer, themeModel, gisView);
    boolean acquisitionRunning = getDisplayToolbar().getModel().isAcquisitionToolAttached();
    // Enabled whenever no acquisition tool is attached, whatever the layer's selection. The check
    // runs once, at construction.
    setEnabled(!acquisitionRunning);
  }

  @Override
  protected IEditDialogConfiguration createEditDialogConfiguration() {
    return new LayerNewDialogConfiguration(getEditStrategy(), getFeatureLayer());
  }

  @Override
  protected void configureEditData(EditData data, EditGeometryType type) {}

}
