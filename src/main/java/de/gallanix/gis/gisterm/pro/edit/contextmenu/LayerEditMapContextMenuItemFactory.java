/*
 * Builds the edit entries of a single layer's map context menu. Layers that are not feature
 * layers, or that the edit-enabled predicate rejects, get no items. For any other layer, an
 * actions factory is set up from the layer's edit strategy, the selected theme and layer ids, and
 * a predicate that checks whether the selected features are editable. Its six actions are then
 * wrapped as grouped menu items. The registries and the repository model are held from
 * construction and shared by every menu this factory builds.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.action.FeatureLayerEditActionsFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.action.IFeatureLayerEditActionsFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.NullAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.enabled.SelectedFeaturesEditablePredicate;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditManagementRegistry;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GenericLayer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartAction;

public class LayerEditMapContextMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  private final static Logger logger = Logging.getLogger(LayerEditMapContextMenuItemFactory.class);

  private final LayerEditStrategyRegistry editStrategyRegistry;
  /**
   * Checked before any action is built, so a rejected layer costs only the lookup of its strategy.
   */
  private final IPredicate<IFeatureLayer> editEnabledPredicate;
  /**
   * Not checked for null, yet getObject is called on it each time a menu is built for an enabled
   * feature layer, so it must be set by then.
   */
  private final LayerEditManagementRegistry editManagementRegistry;
  /**
   * Passed unchanged to every actions factory created here; it is not checked for null.
   */
  private final ICadenzaRepositoryModel repositoryModel;

  /**
   * The first two arguments must be non-null; Ensure rejects null before any field is set.
   */
  public LayerEditMapContextMenuItemFactory(
      LayerEditStrategyRegistry editStrategyRegistry,
      IPredicate<IFeatureLayer> editEnabledPredicate,
      LayerEditManagementRegistry editManagementRegistry,
      ICadenzaRepositoryModel repositoryModel) {

    Ensure.ensureArgumentNotNull(editStrategyRegistry);
    Ensure.ensureArgumentNotNull(editEnabledPredicate);
    this.editEnabledPredicate = editEnabledPredicate;
    this.editStrategyRegistry = editStrategyRegistry;
    this.editManagementRegistry = editManagementRegistry;
    this.repositoryModel = repositoryModel;
  }

  /**
   * Returns EMPTY in two cases: the layer is not an IFeatureLayer, or the predicate says no.
   * Otherwise it returns six MODIFY-group items, all built on the same strategy and selection.
   */
  @Override
  protected GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext context) {
    logger.debug("Edit: Creating menu items for generic edit");

    if (!(layer instanceof IFeatureLayer)) {
      logger.debug("Edit: No FeatureLayer -> No Edit");
      return EMPTY;
    }
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    // The strategy from the registry is what every action created below uses to carry out edits on
    // this layer.
    IFeatureLayerEditStrategy strategy = editStrategyRegistry.getEditStrategy(featureLayer);
    if (!editEnabledPredicate.evaluate(featureLayer)) {
      return EMPTY;
    }

    logger.debug("Edit: Creating Actions for edit");

    IMapDisplayContext displayContext = context.getDisplayContext();
    List<SmartAction> actions = new ArrayList<SmartAction>();
    // The theme and layer ids come from the map's selection model, not from the layer argument.
    // The caller must therefore make sure a theme is selected.
    ThemeLayerId themeLayerId = getSelectedThemeLayerId(context);
    IFeatureLayerAndThemeLayerId featureLayerSelection = new FeatureLayerSelection(themeLayerId,
                                                                                   featureLayer);
    // A new factory, attribute customizations object and editability predicate are created per
    // menu. Nothing built here outlives the menu, and each menu sees the registry's current
    // management object.
    IFeatureLayerEditActionsFactory actionsFactory = new FeatureLayerEditActionsFactory(strategy, featureLayerSelection,
        context.getMapModel().getThemeModel(), displayContext, new NullAttributeCustomizations(), repositoryModel,
        new SelectedFeaturesEditablePredicate(editManagementRegistry.getObject(), editStrategyRegistry));
    // Actions are added in the order they should appear: new, edit geometry, edit attributes,
    // remove, split, merge.
    actions.add((SmartAction) actionsFactory.createFeatureNewAction());
    actions.add((SmartAction) actionsFactory.createFeatureEditGeometryAction());
    actions.add((SmartAction) actionsFactory.createFeatureEditAttributesAction());
    actions.add((SmartAction) actionsFactory.createFeatureRemoveAction());
    actions.add((SmartAction) actionsFactory.createSplitObjectAction());
    actions.add((SmartAction) actionsFactory.createMergeObjectsAction());
    // Sized to the list, so the array holds exactly the six actions in the order they were added.
    SmartAction[] actionArray = actions.toArray(new SmartAction[actions.size()]);
    // Every action becomes a menu item in the MODIFY group, so all six are grouped together.
    return ArrayUtilities.transform(actionArray, GroupedMenuItem.class,
                                    new ITransformer<SmartAction, GroupedMenuItem>() {
                                      @Override
                                      public GroupedMenuItem transform(SmartAction input) {
                                        return new GroupedMenuItem(input, ActionGroupId.MODIFY);
                                      }
                                    });

  }

  /**
   * Uses only the first selected theme and that theme's first layer. For example, a selected theme
   * T with layers L1 and L2 yields ThemeLayerId(T's id, L1's id). If no theme is selected, or the
   * theme has no layers, the array access throws ArrayIndexOutOfBoundsException.
   */
  private ThemeLayerId getSelectedThemeLayerId(IMapSelectionContext context) {
    ITheme theme = context.getMapModel().getSelectionModel().getSelectedThemes()[0];
    GenericLayer layer = theme.getAllLayers()[0];
    return new ThemeLayerId(theme.getId(), layer.getId());
  }

}
