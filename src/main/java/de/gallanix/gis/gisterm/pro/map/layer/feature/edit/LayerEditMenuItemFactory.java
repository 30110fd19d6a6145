/*
 * Builds the edit entries of a layer's context menu. For a feature layer with a registered edit
 * strategy, it creates edit, new and remove actions in that order. They are bound to the map
 * model's theme model and the currently selected view. Each is wrapped in a menu item in the EDIT
 * group. Any other layer, or one without a strategy, gets EMPTY.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.cadenza.pro.action.ActionGroupId;
import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.featurelayer.edit.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.DisyMenuItem;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartAction;

public class LayerEditMenuItemFactory extends
    AbstractSingleLayerContextMenuFactory {

  private final LayerEditStrategyRegistry registry;

  public LayerEditMenuItemFactory(LayerEditStrategyRegistry registry) {
    this.registry = registry;
  }

  @Override
  protected GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext context) {
    IMapModel mapModel = context.getMapModel();
    if (!(layer instanceof FeatureLayer)) {
      return EMPTY;
    }
    FeatureLayer featureLayer = (FeatureLayer) layer;
    // No registered strategy for this layer yields no entries.
    ILayerEditStrategy strategy = registry.getEditStrategy(featureLayer);
    if (strategy == null) {
      return EMPTY;
    }
    // The view comes from the application's current selection, not from the menu context.
    IGisView gisView = GisTerm.instance().getSelectedGisView();
    List<SmartAction> actions = new ArrayList<SmartAction>();
    // Each action fixes its enabled state in its constructor. A fresh set is therefore built every
    // time the menu is created, so it matches the current selection and toolbar state.
    actions.add(new FeatureEditAction(strategy, featureLayer, mapModel.getThemeModel(), gisView));
    actions.add(new FeatureNewAction(strategy, featureLayer, mapModel.getThemeModel(), gisView));
    actions.add(new FeatureRemoveAction(strategy, featureLayer, gisView));
    SmartAction[] actionArray = actions.toArray(new SmartAction[actions.size()]);
    // Produces a DisyMenuItem array of the same length and order as the actions.
    return ArrayUtilities.transform(
        actionArray,
        DisyMenuItem.class,
        new ITransformer<SmartAction, DisyMenuItem>() {
          public DisyMenuItem transform(SmartAction input) {
            return new DisyMenuItem(input, ActionGroupId.EDIT);
          }
        });
  }

}
