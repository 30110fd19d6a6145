/*
 * Dissolves a group theme. The group is removed from the theme model, and each of its layers is
 * re-added as a separate theme with the UNGROUPED reason. The new themes become the selection, and
 * the group is disposed last.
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

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class UnGroupLayersAction extends SmartAction {

  private final GroupTheme groupTheme;
  private final IMapModel mapModel;

  public UnGroupLayersAction(final GroupTheme groupTheme, final IMapModel mapModel) {
    super("Gruppierung aufheben"); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(groupTheme);
    Ensure.ensureArgumentNotNull(mapModel);
    this.groupTheme = groupTheme;
    this.mapModel = mapModel;
    setIcon(GIStermResources.getInstance().getImageIcon("menu/ungroupthemes.gif")); //$NON-NLS-1$
  }

  @Override
  protected void execute(final Component parentComponent) {
    mapModel.getThemeModel().removeTheme(groupTheme, ThemeModelEventReason.UNGROUPED);
    // The layers are read from the group object itself after its removal from the model, so
    // removal does not lose them.
    GenericLayer[] allLayers = groupTheme.getAllLayers();
    ITheme[] themes = MapModelUtilities.createAsSeperateThemeEntries(allLayers);
    // start with the lowest theme first
    for (int i = themes.length-1; i >=0; i--) {
      // Adding from the highest index down means that for three themes the order is index 2, then
      // 1, then 0.
      mapModel.getThemeModel().addTheme(themes[i], ThemeModelEventReason.UNGROUPED);
    }
    // All new themes are selected together, after every one has been added to the model.
    mapModel.getSelectionModel().setSelectedThemes(themes);
    // Disposal comes only after the layers have been taken out and re-added as themes.
    groupTheme.dispose();
  }
}
