/*
 * Builds the legend context menu for one theme by adding actions to an ActionGroupMenuBuilder
 * under group ids. Move actions come first, then the grouping actions if the customizations enable
 * them, then removal and zoom. Next come the items of every legend context menu factory and, for a
 * layer theme whose layer is a GenericLegendLayer, its specialized layer actions. The properties
 * action comes last. All state is fixed in the constructor, so createPopupMenu can be called once
 * per right click with that click's selection context.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.module.FeatureViewActionFactoryRegistry;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gisterm.pro.layer.popup.action.GroupLayersAction;
import de.gallanix.gisterm.pro.layer.popup.action.LowerThemeAction;
import de.gallanix.gisterm.pro.layer.popup.action.RaiseThemeAction;
import de.gallanix.gisterm.pro.layer.popup.action.RemoveLayersAction;
import de.gallanix.gisterm.pro.layer.popup.action.ThemePropertiesAction;
import de.gallanix.gisterm.pro.layer.popup.action.ThemeToBottomAction;
import de.gallanix.gisterm.pro.layer.popup.action.ThemeToTopAction;
import de.gallanix.gisterm.pro.layer.popup.action.UnGroupLayersAction;
import de.gallanix.gisterm.pro.layer.popup.action.ZoomToThemeExtentAction;
import de.gallanix.gisterm.pro.layer.popup.factory.ISpecializedMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryProvider;

import gis.gisterm.map.GenericLegendLayer;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.ActionGroupMenuBuilder;

import org.apache.commons.lang.ArrayUtils;

/**
 * Builds the context menu of one theme in the legend: moving and removing the theme, grouping
 * (where the customizations allow it), zooming to its extent, the items of the registered legend
 * context menu factories, and the theme properties.
 */
public class LayerPanelPopupFactory {

  /**
   * The theme that was clicked; every action works on it or on the selection that contains it.
   */
  private final ITheme theme;
  private final IMapModel mapModel;
  private final GisTermProCustomizations customizations;
  /**
   * Supplies the legend context menu item factories that are asked for items on each build.
   */
  private final IGisTermMenuFactoryProvider menuItemFactoryRegistry;
  /**
   * Passed to SpecializedLayerMenuFactory only when the clicked theme is a layer theme with a
   * GenericLegendLayer.
   */
  private final IRegistry<ISpecializedMenuFactory> specializedMenuFactoryRegistry;

  /**
   * The feature view actions, null value text and extensions are offered to the menu through the
   * legend context menu factories; the specialized menu of a layer theme comes from its registry.
   */
  public LayerPanelPopupFactory(
      ITheme theme,
      IMapModel mapModel,
      GisTermProCustomizations customizations,
      IGisTermMenuFactoryProvider menuItemFactoryRegistry,
      IRegistry<ISpecializedMenuFactory> specializedMenuFactoryRegistry,
      FeatureViewActionFactoryRegistry featureViewActionFactoryRegistry,
      String nullValueDisplayText,
      IExtensionProvider extensionProvider) {
    // The four values used in every build are checked; the specialized registry is needed only for
    // GenericLegendLayer themes.
    Ensure.ensureArgumentNotNull(theme);
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(customizations);
    Ensure.ensureArgumentNotNull(menuItemFactoryRegistry);
    this.theme = theme;
    this.mapModel = mapModel;
    this.customizations = customizations;
    this.menuItemFactoryRegistry = menuItemFactoryRegistry;
    this.specializedMenuFactoryRegistry = specializedMenuFactoryRegistry;
  }

  public JPopupMenu createPopupMenu(IMapSelectionContext context) {
    ActionGroupMenuBuilder builder = new ActionGroupMenuBuilder();
    // The four move actions share the MODIFY group in top, up, down and bottom order.
    builder.add(ActionGroupId.MODIFY, new ThemeToTopAction(mapModel, theme));
    builder.add(ActionGroupId.MODIFY, new RaiseThemeAction(mapModel, theme));
    builder.add(ActionGroupId.MODIFY, new LowerThemeAction(mapModel, theme));
    builder.add(ActionGroupId.MODIFY, new ThemeToBottomAction(mapModel, theme));
    if (customizations.isThemeGroupingActionsEnabled()) {
      // A group theme offers ungrouping in place of grouping.
      if (theme instanceof GroupTheme) {
        builder.add(ActionGroupId.MODIFY, new UnGroupLayersAction((GroupTheme) theme, mapModel));
      }
      else {
        // Groups the selected themes when the clicked one is among them (ctrl-click selection)
        ITheme[] selectedThemes = mapModel.getSelectionModel().getSelectedThemes();
        // If themes A and B are selected and B is clicked, A and B are grouped; if C is clicked
        // instead, only C is grouped.
        builder.add(ActionGroupId.MODIFY, new GroupLayersAction(
            ArrayUtils.contains(selectedThemes, theme) ? selectedThemes : new ITheme[] { theme }, mapModel));
      }
    }
    builder.add(ActionGroupId.EDIT, new RemoveLayersAction(theme, mapModel));
    builder.add(ActionGroupId.EXECUTE, new ZoomToThemeExtentAction(mapModel, theme));
    for (IMapMenuItemFactory factory : menuItemFactoryRegistry.getLegendContextMenuItemFactories()) {
      // The factories get the same selection context, and their items are added without a group id
      // of their own.
      builder.add(factory.createMenuItems(context));
    }
    if (theme instanceof LayerTheme && ((LayerTheme) theme).getLayer() instanceof GenericLegendLayer) {
      final GenericLegendLayer layer = (GenericLegendLayer) ((LayerTheme) theme).getLayer();
      // The null entries of a specialized menu mark its separators; the groups are separated here.
      for (JMenuItem item : new SpecializedLayerMenuFactory(specializedMenuFactoryRegistry).addSpecialActions(
          layer, new ThemeLayerId(theme.getId(), layer.getId()), context)) {
        // Null entries are skipped, since the builder already separates its groups.
        if (item != null) {
          builder.add(ActionGroupId.EXECUTE, item);
        }
      }
    }
    // Properties comes last so that it sits in its own group at the end of the menu.
    builder.add(ActionGroupId.PROPERTIES, new ThemePropertiesAction(mapModel, theme));
    return builder.createPopupMenu();
  }
}
