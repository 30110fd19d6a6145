/*
 * Context-menu action that starts interactive geometry editing of the selected feature. It hands
 * the feature, the snapping theme model, the display and its toolbar to an EditGeometryPerformer.
 * It is enabled on the same conditions as the attribute action but reports that geometry editing
 * is involved.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.EditGeometryPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import java.awt.Component;

public class FeatureEditGeometryAction extends AbstractFeatureEditAction {

  public FeatureEditGeometryAction(
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IThemeModel snapThemeModel,
      IMapDisplayContext displayContext) {
    super("Geometrie bearbeiten...", strategy, featureLayerSelection, snapThemeModel, displayContext);

    setIcon(EditIconResources.ICON_EDIT_GEOMETRY);
    setEnabled(isSingleFeatureSelected() && !isAcquisitionActive());

  }

  @Override
  protected final void doExecute(Component parentComponent) {
    // Takes the first entry of the layer's selection; the enabling condition ties this action to a
    // single-feature selection. Unlike the attribute action, no lock release follows the performer
    // call here.
    IFeatureProxy featureProxy = getFeatureLayer()
        .getSelectionModel()
        .getSelectedFeatureProxies()[0];

    EditGeometryPerformer performer = new EditGeometryPerformer(
        getFeatureLayerSelection(), featureProxy, getEditStrategy(), getSnapThemeModel(),
        getDisplay(), getDisplayToolbar());
    performer.perform(parentComponent);
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    // Reports the single selected feature as the one being edited, matching the feature passed to
    // the performer.
    return new IFeatureProxy[] { getSingleSelectedFeatureProxy() };
  }

  @Override
  protected boolean isGeometryEditInvolved() {
    return true;
  }

}
