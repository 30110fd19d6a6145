/*
 * Geometry performer for an existing feature: it supplies AbstractModifyGeometryPerformer with a
 * dialog configuration tied to the held feature proxy and starts editing from that feature's
 * geometry.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.core.util.Ensure;

public final class EditGeometryPerformer extends AbstractModifyGeometryPerformer {

  /**
   * The feature being edited; it is required, because both overrides below use it.
   */
  private final IFeatureProxy featureProxy;

  public EditGeometryPerformer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy featureProxy,
      IFeatureLayerEditStrategy editStrategy,
      IThemeModel snapThemeModel,
      IMapRasterDisplay display,
      IDisplayToolbar displayToolbar) {
    super(featureLayerSelection, editStrategy, snapThemeModel, display, displayToolbar);
    Ensure.ensureArgumentNotNull(featureProxy);
    this.featureProxy = featureProxy;
  }

  @Override
  protected final IEditDialogConfiguration createEditDialogConfiguration() {
    // Unlike the new-feature case, the configuration gets the feature proxy as well, so the dialog
    // refers to this particular feature.
    return new LayerEditDialogConfiguration(
        getEditStrategy(),
        getFeatureLayerSelection(),
        featureProxy);
  }

  @Override
  protected final void configureEditData(EditData editData, EditGeometryType editGeometryType) {
    // Builds the starting geometry from the feature in the requested geometry type and places it
    // in the edit data.
    EditGeometry geometry = EditGeometry.createFor(featureProxy, editGeometryType);
    editData.setEditGeometry(geometry);
  }
}
