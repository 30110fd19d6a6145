/*
 * Context-menu action that starts capturing a new feature's geometry through a
 * NewGeometryPerformer, using the snapping theme model, display and toolbar. It is enabled
 * whenever no acquisition is active, regardless of the current selection.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.NewGeometryPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import java.awt.Component;

public class FeatureNewAction extends AbstractFeatureEditAction {

  public FeatureNewAction(
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IThemeModel snapThemeModel,
      IMapDisplayContext displayContext) {
    super("Neues Objekt erfassen...", strategy, featureLayerSelection, snapThemeModel, displayContext);

    setIcon(EditIconResources.NEW_GEOMETRY);
    setEnabled(!isAcquisitionActive());

  }

  @Override
  protected final void doExecute(Component parentComponent) {
    NewGeometryPerformer performer = new NewGeometryPerformer(
        getFeatureLayerSelection(), getEditStrategy(), getSnapThemeModel(), getDisplay(), getDisplayToolbar());
    performer.perform(parentComponent);
  }

  @Override
  protected boolean isGeometryEditInvolved() {
    // True because capturing a new feature means drawing its geometry.
    return true;
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    // An empty array, because no existing feature is touched; the feature to be captured does not
    // exist yet.
    return new IFeatureProxy[0];
  }
}
