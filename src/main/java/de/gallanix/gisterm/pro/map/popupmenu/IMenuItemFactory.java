/*
 * Contract for building menu items from a map model, with a shared empty array for factories that
 * contribute nothing.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

import de.gallanix.gis.gisterm.map.IMapModel;

public interface IMenuItemFactory {

  public final static DisyMenuItem[] EMPTY = new DisyMenuItem[] {};

  public DisyMenuItem[] createMenuItems(IMapModel mapModel);

}
