/*
 * Builds the context menu of one locator view with three entries: zoom to the total extent of its
 * map model, open a shapefile into it, and open an MML map into it.
 */
package de.gallanix.gis.gisterm.pro.gisview.locator;

import de.gallanix.gis.gisterm.pro.map.layermanagement.ZoomToTotalExtentAction;

import gis.gisterm.map.LocatorView;

import javax.swing.JPopupMenu;

import net.gallanix.commons.core.provider.StaticProvider;

public class LocatorPopup {

  private final LocatorView locatorView;

  public LocatorPopup(LocatorView locatorView) {
    this.locatorView = locatorView;
  }

  public JPopupMenu createPopupMenu() {
    JPopupMenu popupMenu = new JPopupMenu();
    popupMenu.add(new ZoomToTotalExtentAction(locatorView.getMapModel()));
    popupMenu.add(new LoadLocatorShapeFileAction("\u00d6ffne Shapefile...", locatorView));
    // The MML action expects a provider, so the fixed view is wrapped in a StaticProvider; the
    // shapefile action gets the view directly and so never looks up the current one.
    StaticProvider<LocatorView> locatorViewProvider = new StaticProvider<LocatorView>(locatorView);
    popupMenu.add(new LoadLocatorMmlAction("\u00d6ffne Karte...", locatorViewProvider));
    return popupMenu;
  }
}
