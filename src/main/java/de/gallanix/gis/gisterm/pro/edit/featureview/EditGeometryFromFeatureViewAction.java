/*
 * A feature-view action that edits the geometry of the shown feature on the map. It is enabled
 * when the current item belongs to a feature layer that the predicate accepts, the item has a
 * display and a display toolbar, and no acquisition tool is attached. Running it locks the
 * feature, removes the item and closes the dialog. It then zooms the map to the feature's extent
 * and hands over to EditGeometryPerformer, with the map's theme model used for snapping.
 */
package de.gallanix.gis.gisterm.pro.edit.featureview;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureProxyFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.action.EditGeometryButtonActionConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.edit.performer.AcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.EditGeometryPerformer;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.featureview.IFeatureViewContext;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

public class EditGeometryFromFeatureViewAction extends AbstractEditFromFeatureViewAction {

  private final LayerEditStrategyRegistry editStrategyRegistry;
  /**
   * The same predicate type as in the attribute action; a rejected layer disables the action.
   */
  private final IPredicate<IFeatureLayer> featureLayerEnabledPredicate;

  public EditGeometryFromFeatureViewAction(IFeatureViewContext context, LayerEditStrategyRegistry editStrategyRegistry, IPredicate<IFeatureLayer> enabledPredicate) {
    super(context, new EditGeometryButtonActionConfiguration());
    Ensure.ensureArgumentNotNull(context);
    Ensure.ensureArgumentNotNull(editStrategyRegistry);
    this.editStrategyRegistry = editStrategyRegistry;
    this.featureLayerEnabledPredicate = enabledPredicate;

    // Recomputes enablement on every item-model change, and once right away at construction.
    context.getItemModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  /**
   * Any failed check disables the action and stops. In order, these are: no feature-layer
   * selection, the predicate rejects the layer, no item, a missing display or toolbar, or an
   * acquisition tool already attached.
   */
  private void updateEnabled() {
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    if (featureLayerSelection == null) {
      setEnabled(false);
      return;
    }
    IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
    if (!featureLayerEnabledPredicate.evaluate(featureLayer)) {
      setEnabled(false);
      return;
    }

    IFeatureInfoObject item = getFeatureInfoItem();
    if (item == null) {
      setEnabled(false);
      return;
    }
    IMapRasterDisplay display = item.getDisplayContext().getDisplay();
    IDisplayToolbar displayToolbar = item.getDisplayContext().getDisplayToolbar();
    if (display == null || displayToolbar == null) {
      setEnabled(false);
      return;
    }
    // While an acquisition tool is attached to the toolbar, the action stays disabled, so no
    // second geometry edit starts from the feature view.
    boolean acquisitionActive = displayToolbar.getModel().isAcquisitionToolAttached();
    setEnabled(!acquisitionActive);
  }

  @Override
  protected void execute(Component parentComponent) {
    // Relies on being enabled, so the selection, display and toolbar are used without null checks.
    // A feature info item with other data than FeatureProxyFeatureInfoData fails the cast.
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    IFeatureLayerEditStrategy editStrategy =
        editStrategyRegistry.getEditStrategy(featureLayerSelection.getFeatureLayer());
    IFeatureInfoObject featureInfoItem = getFeatureInfoItem();
    FeatureProxyFeatureInfoData data = (FeatureProxyFeatureInfoData) featureInfoItem.getFeatureInfoData();
    IFeatureProxy featureProxy = data.getFeatureProxy();
    // Locks only the shown feature; unlike the attribute action, no lock release follows here.
    boolean success = new AcquireLockPerformer(featureLayerSelection, editStrategy, new IFeatureProxy[] { featureProxy }).perform(parentComponent);
    if (!success) {
      return;
    }

    // The dialog is closed before the map zooms and editing starts. The display context is still
    // read from the retained item reference afterwards.
    removeItemAndHideFeatureViewDialog(featureInfoItem);

    IMapRasterDisplay display = featureInfoItem.getDisplayContext().getDisplay();
    IMapModel mapModel = display.getMapModel();
    // Zooming happens before the performer starts, so editing begins with the feature in view.
    zoomTo(mapModel, featureProxy);

    IDisplayToolbar displayToolbar = featureInfoItem.getDisplayContext().getDisplayToolbar();
    // The whole theme model of the map is used for snapping.
    IThemeModel snappingThemeModel = mapModel.getThemeModel();
    EditGeometryPerformer performer =
        new EditGeometryPerformer(featureLayerSelection, featureProxy, editStrategy, snappingThemeModel, display, displayToolbar);
    performer.perform(parentComponent);
  }

  /**
   * Passes the feature's extent to ZoomAlgorithm.zoomToZoomedUp, which changes the map model's
   * view properties.
   */
  private void zoomTo(IMapModel mapModel, IFeatureProxy featureProxy) {
    IWorldBox extent = featureProxy.getExtent();
    ZoomAlgorithm.zoomToZoomedUp(mapModel.getViewProperties(), extent);
  }
}
