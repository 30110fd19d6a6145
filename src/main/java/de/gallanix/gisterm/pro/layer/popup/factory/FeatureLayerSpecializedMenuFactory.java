/*
 * Builds the specialised popup menu for feature layers and passes the theme layer id on to it; any
 * other layer type yields no menu.
 */
package de.gallanix.gisterm.pro.layer.popup.factory;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gisterm.pro.layer.popup.AbstractSpecializedMenu;
import de.gallanix.gisterm.pro.layer.popup.FeatureLayerSpecializedMenu;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

public class FeatureLayerSpecializedMenuFactory implements ISpecializedMenuFactory {

  public AbstractSpecializedMenu createSpecializedMenu(GenericLayer layer, ThemeLayerId themeLayerId) {
    if (layer instanceof FeatureLayer) {
      return new FeatureLayerSpecializedMenu((FeatureLayer)layer, themeLayerId);
    }
    else {
      // Null tells the caller this factory does not handle the layer.
      return null;
    }
  }
}
