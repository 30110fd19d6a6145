/*
 * Creates a specialised popup menu for a layer and its theme layer id.
 */
package de.gallanix.gisterm.pro.layer.popup.factory;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gisterm.pro.layer.popup.AbstractSpecializedMenu;

import gis.gisterm.gcore.GenericLayer;

public interface ISpecializedMenuFactory {

  /**
   * The implementations shown return null when the layer is not their type.
   */
  public AbstractSpecializedMenu createSpecializedMenu(GenericLayer layer, ThemeLayerId themeLayerId);
}
