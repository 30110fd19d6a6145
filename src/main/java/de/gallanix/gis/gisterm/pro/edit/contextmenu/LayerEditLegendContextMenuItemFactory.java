/*
 * Gives the legend's context menu the same editing items as the map's context menu, grouped under
 * one "Thema bearbeiten" submenu. On each request it builds a LayerEditMapContextMenuItemFactory
 * from its own four collaborators and wraps whatever items that factory returns.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditManagementRegistry;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import javax.swing.JMenu;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.ActionGroupMenuBuilder;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public class LayerEditLegendContextMenuItemFactory implements IMapMenuItemFactory {

  private final LayerEditStrategyRegistry editStrategyRegistry;
  private final IPredicate<IFeatureLayer> editEnabledPredicate;
  private final LayerEditManagementRegistry editManagementRegistry;
  private final ICadenzaRepositoryModel repositoryModel;

  /**
   * Only the strategy registry and the enabling predicate are checked for null; the management
   * registry and repository model are passed on unchanged.
   */
  public LayerEditLegendContextMenuItemFactory(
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

  @Override
  public GroupedMenuItem[] createMenuItems(IMapSelectionContext context) {
    // A new map factory is created on every call, so the items are computed from the context given
    // to this call.
    GroupedMenuItem[] items = new LayerEditMapContextMenuItemFactory(editStrategyRegistry,
        editEnabledPredicate, editManagementRegistry, repositoryModel).createMenuItems(context);
    // When the map factory offers nothing, EMPTY is returned instead of an empty submenu.
    if (items.length == 0) {
      return EMPTY;
    }

    // The builder collects all items and turns them into a single menu.
    ActionGroupMenuBuilder builder = new ActionGroupMenuBuilder();
    builder.add(items);

    JMenu menu = builder.createMenu(new ActionConfiguration("Thema bearbeiten",
        EditIconResources.MODIFY_THEME));
    // The whole submenu is offered as one item in the MODIFY group.
    return new GroupedMenuItem[] { new GroupedMenuItem(menu, ActionGroupId.MODIFY) };
  }
}
