/*
 * Gives a menu item factory the map display context and map model it creates items for.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;

public interface IMapSelectionContext {

  public IMapDisplayContext getDisplayContext();
  
  public IMapModel getMapModel();
}
