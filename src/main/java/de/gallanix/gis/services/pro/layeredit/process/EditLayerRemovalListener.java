/*
 * Ends layer editing when the theme that holds the edited layer is removed from the map's theme
 * model. The listener registers itself when constructed and stays registered until dispose is
 * called. Only themeRemoved reacts: it asks the controller to exit editing when the removed theme
 * contains the watched layer.
 */
package de.gallanix.gis.services.pro.layeredit.process;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.services.pro.layeredit.LayerEditController;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.util.Ensure;

public class EditLayerRemovalListener implements IThemeModelListener {

  private final GenericLayer layer;
  private final IThemeModel themeModel;
  private final LayerEditController layerEditController;

  public EditLayerRemovalListener(
      IThemeModel themeModel,
      GenericLayer layer,
      LayerEditController layerEditController) {
    Ensure.ensureArgumentNotNull(themeModel);
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(layerEditController);
    this.themeModel = themeModel;
    this.layer = layer;
    this.layerEditController = layerEditController;
    // Because registration happens in the constructor, every instance needs dispose. Otherwise the
    // theme model keeps it and a later theme removal can still call exitLayerEditing.
    this.themeModel.addThemeModelListener(this);
  }

  public void dispose() {
    themeModel.removeThemeModelListener(this);
  }

  @Override
  public void themeAdded(ThemeModelEvent event) {
    // nothing
  }

  @Override
  public void themeRemoved(ThemeModelEvent event) {
    ITheme removedTheme = event.getTheme();
    // All layers of the removed theme are checked, so the edited layer is found even if it is not
    // the theme's only layer.
    GenericLayer[] removedLayers = removedTheme.getAllLayers();
    if (ArrayUtilities.contains(removedLayers, layer)) {
      layerEditController.exitLayerEditing();
    }
  }

  @Override
  public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
    // nothing to do here.
  }

}
