/*
 * Builds the specialised popup menu for notes layers; other layer types get null, and the theme
 * layer id is not passed to the menu.
 */
package de.gallanix.gisterm.pro.layer.popup.factory;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gisterm.pro.layer.popup.AbstractSpecializedMenu;
import de.gallanix.gisterm.pro.layer.popup.NotesLayerSpecializedMenu;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.NotesLayer;

public class NotesLayerSpecializedMenuFactory implements ISpecializedMenuFactory {

  public AbstractSpecializedMenu createSpecializedMenu(GenericLayer layer, ThemeLayerId themeLayerId) {
    if (layer instanceof NotesLayer) {
      return new NotesLayerSpecializedMenu((NotesLayer)layer);
    }
    else {
      return null;
    }
  }
}
