/*
 * Creates one menu item, path plus action, for a given view container.
 */
package de.gallanix.gisterm.pro.menu;

import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

public interface IGisTermMenuItemFactory {

  GisTermMenuItem createMenuItem(IGisViewContainer gisViewContainer);
}
