/*
 * Contributes a feature-selection submenu to the map context menu. It gathers every theme of the
 * map's theme model and returns EMPTY when they yield no feature layer. Otherwise it builds one
 * menu with the default actions for all selection models of those themes, placed in the EDIT
 * action group.
 */
package de.gallanix.gisterm.pro.featurelayer.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerSelectionMenuBuilder;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public class FeatureSelectionContextMenuItemFactory implements IMapMenuItemFactory {

  @Override
  public GroupedMenuItem[] createMenuItems(IMapSelectionContext context) {
    ITheme[] allThemes = MapModelUtilities.getAllThemes(context.getMapModel().getThemeModel());
    if (!containsFeatureLayer(allThemes)) {
      return EMPTY;
    }

    FeatureLayerSelectionMenuBuilder builder = new FeatureLayerSelectionMenuBuilder();
    builder.addDefaultSelectionModelActions(FeatureLayerUtilities.getAllSelectionModels(allThemes));
    return new GroupedMenuItem[] { new GroupedMenuItem(builder.createMenu(), ActionGroupId.EDIT) };
  }

  /**
   * True as soon as the themes yield at least one feature layer; a zero-length result means no
   * selection menu is offered.
   */
  private boolean containsFeatureLayer(ITheme[] themes) {
    FeatureLayer[] allFeatureLayers = FeatureLayerUtilities.getAllFeatureLayers(themes);
    return allFeatureLayers.length > 0;
  }

}
