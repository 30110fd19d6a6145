/*
 * Merges several top-level themes into one group theme named "Gruppe" and makes that group the
 * selected theme. Each given theme is removed from the theme model first. Their layers are then
 * collected, reversed and wrapped in a new group, which is added back with the same GROUPED
 * reason.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEventReason;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

import org.apache.commons.lang.ArrayUtils;

public class GroupLayersAction extends SmartAction {

  private final ITheme[] themes;
  private final IMapModel mapModel;

  public GroupLayersAction(final ITheme[] themes, final IMapModel mapModel) {
    super("Themen gruppieren");
    this.themes = themes;
    this.mapModel = mapModel;
    setIcon(GIStermResources.getInstance().getImageIcon("menu/groupthemes.gif")); //$NON-NLS-1$
  }

  @Override
  protected void execute(Component parentComponent) {

    // Every group created by this action gets this same fixed name. Duplicates are not checked.
    String groupName = "Gruppe"; //$NON-NLS-1$

    // Removal comes before the group is built, so the theme model never holds a theme and the
    // group containing its layers at the same time.
    for (int i = 0; i < themes.length; i++) {
      mapModel.getThemeModel().removeTheme(themes[i], ThemeModelEventReason.GROUPED);
    }

    GenericLayer[] layers = MapModelUtilities.getAllLayers(themes);
    // The layer order from getAllLayers is reversed in place before building the group. For layers
    // [L1, L2, L3] the group receives [L3, L2, L1].
    ArrayUtils.reverse(layers);

    GroupTheme group = new GroupTheme(layers);
    group.setName(groupName);

    mapModel.getThemeModel().addTheme(group, ThemeModelEventReason.GROUPED);
    // The group becomes the selection only after it is in the theme model.
    mapModel.getSelectionModel().setSelectedTheme(group);

  }
}
