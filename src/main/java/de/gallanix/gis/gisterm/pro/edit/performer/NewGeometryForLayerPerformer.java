/*
 * Performer built on the geometry-modifying base performer. The constructor passes the selection,
 * strategy, snap theme, display and toolbar to that base, and keeps the attribute customizations
 * and repository model. Its own contributions are the layer's new-feature dialog configuration and
 * an empty edit-data hook.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerNewDialogConfiguration;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;

import gis.gisterm.map.IDisplayToolbar;

public class NewGeometryForLayerPerformer extends AbstractModifyGeometryPerformer {

  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public NewGeometryForLayerPerformer(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureLayerEditStrategy editStrategy,
      IThemeModel snapThemeModel, IMapRasterDisplay display, IDisplayToolbar displayToolbar, IAttributeCustomizations attributeCustomizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    super(featureLayerSelection, editStrategy, snapThemeModel, display, displayToolbar);
    this.customizations = attributeCustomizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  @Override
  protected IEditDialogConfiguration createEditDialogConfiguration() {
    // A new configuration is created on every call from the inherited strategy and layer
    // selection.
    return new LayerNewDialogConfiguration(getEditStrategy(), getFeatureLayerSelection());
  }

  @Override
  protected void configureEditData(EditData editData, EditGeometryType editGeometryType) {
  }
}
