/*
 * Base for feature-view actions that edit the feature behind the currently shown info item. It
 * keeps the feature view context and, on each call, derives the selected feature layer and theme
 * layer id from the item model's current item. Subclasses use that selection both to compute their
 * enabled state and to run the edit. Afterwards they can drop the item and close the dialog
 * through a shared helper.
 */
package de.gallanix.gis.gisterm.pro.edit.featureview;

import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.IFeatureViewContext;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractEditFromFeatureViewAction extends SmartAction {

  private final IFeatureViewContext context;

  /**
   * The context is mandatory and checked at once; the action configuration goes straight to
   * SmartAction.
   */
  public AbstractEditFromFeatureViewAction(IFeatureViewContext context, IActionConfiguration actionConfiguration) {
    super(actionConfiguration);
    Ensure.ensureArgumentNotNull(context);
    this.context = context;
  }

  /**
   * Returns null when there is no current item or its parent layer is not a feature layer.
   * Otherwise it builds a new FeatureLayerSelection from the item as it is at call time.
   */
  protected final IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    IFeatureInfoObject item = context.getItemModel().getFeatureInfoItem();
    if (item == null) {
      return null;
    }

    // check the parent layer of the feature info: only when it is a feature layer, we can continue.
    GenericLayer layer = item.getParentLayer();
    if (!(layer instanceof IFeatureLayer)) {
      return null;
    }

    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    // The theme layer id comes from the info item, not from the layer.
    ThemeLayerId themeLayerId = item.getThemeLayerId();

    return new FeatureLayerSelection(themeLayerId, featureLayer);
  }

  /**
   * Reads the item model again on each call, so it returns whatever item is current at that
   * moment.
   */
  protected final IFeatureInfoObject getFeatureInfoItem() {
    return context.getItemModel().getFeatureInfoItem();
  }

  protected final void removeItemAndHideFeatureViewDialog(IFeatureInfoObject featureInfoItem) {
    // The item is removed from the context before the feature view dialog is closed.
    context.remove(featureInfoItem);
    context.closeFeatureViewDialog();
  }

}
