/*
 * Edits the geometry of the one selected feature of a layer. The first selected proxy serves both
 * for the dialog configuration and as the initial edit geometry.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

public class FeatureEditAction extends AbstractFeatureEditAction {

  public FeatureEditAction(
      ILayerEditStrategy strategy,
      FeatureLayer featureLayer,
      IThemeModel snapThemeModel,
      IGisView gisView) {
    super("Geometrie bearbeiten", strategy, featureLayer, snapThemeModel, gisView);
    // Enabled only when exactly one id is selected, no acquisition tool is attached and the
    // selection yields at least one proxy. The check runs once, at construction.
    boolean singleFeatureSelected = featureLayer.getSelectionModel().getSelectionModel()
        .getSelectedIds().length == 1;
    boolean acquisitionRunning = getDisplayToolbar().getModel().isAcquisitionToolAttached();
    setEnabled(singleFeatureSelected &&
        !acquisitionRunning &&
        getFeatureLayer().getSelectionModel().getSelectedFeatureProxies().length > 0);
  }

  @Override
  protected IEditDialogConfiguration createEditDialogConfiguration() {
    // Takes the first selected proxy. The enabling rule required at least one to exist when the
    // action was built.
    IFeatureProxy featureProxy = getFeatureLayer().getSelectionModel().getSelectedFeatureProxies()[0];
    return new LayerEditDialogConfiguration(getEditStrategy(), featureProxy, getFeatureLayer());
  }

  @Override
  protected void configureEditData(EditData data, EditGeometryType type) {
    IFeatureProxy featureProxy = getFeatureLayer().getSelectionModel().getSelectedFeatureProxies()[0];
    // The edit geometry is created from the selected proxy in the multi type that execute chose.
    EditGeometry geometry = EditGeometry.createFor(featureProxy, type);
    data.setEditGeometry(geometry);
  }

}
