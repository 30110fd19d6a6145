/*
 * Geometry performer for creating a feature. Unlike EditGeometryPerformer it holds no feature
 * proxy, so it builds the new-feature dialog configuration and leaves the edit data untouched.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerNewDialogConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;

import gis.gisterm.map.IDisplayToolbar;

public class NewGeometryPerformer extends AbstractModifyGeometryPerformer {

  public NewGeometryPerformer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy,
      IThemeModel snapThemeModel,
      IMapRasterDisplay display,
      IDisplayToolbar displayToolbar) {
    super(featureLayerSelection, editStrategy, snapThemeModel, display, displayToolbar);
  }

  @Override
  protected IEditDialogConfiguration createEditDialogConfiguration() {
    // Only the edit strategy and the layer selection are passed, because no existing feature
    // belongs to this configuration.
    return new LayerNewDialogConfiguration(getEditStrategy(), getFeatureLayerSelection());
  }

  /**
   * EditGeometryPerformer seeds the edit data with the geometry of its feature; here no starting
   * geometry is set, so creation begins without one.
   */
  @Override
  protected void configureEditData(EditData editData, EditGeometryType editGeometryType) {
    // no specific configuration
  }
}
