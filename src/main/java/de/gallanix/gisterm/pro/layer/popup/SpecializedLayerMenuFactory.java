/*
 * Chooses and runs the specialized menu for a layer. Registered factories are asked in the
 * registry's order, and the first non-null menu wins. Otherwise a legend layer gets the minimal
 * properties menu and any other layer gets none. The chosen menu is filled with createMenu before
 * its items are read.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gisterm.pro.layer.popup.factory.ISpecializedMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.LegendLayer;

import javax.swing.JMenuItem;

public class SpecializedLayerMenuFactory {
  private final IRegistry<ISpecializedMenuFactory> factoryRegistry;

  public SpecializedLayerMenuFactory(final IRegistry<ISpecializedMenuFactory> factoryRegistry) {
    this.factoryRegistry = factoryRegistry;
  }

  public JMenuItem[] addSpecialActions(
      final GenericLegendLayer layer,
      final ThemeLayerId themeLayerId,
      final IMapSelectionContext context) {
    final AbstractSpecializedMenu specializedMenu = createSpecializedMenu(layer, themeLayerId);
    if (specializedMenu == null) {
      // An empty array rather than null, so callers can iterate the result directly.
      return new JMenuItem[0];
    }
    specializedMenu.createMenu(context);
    return specializedMenu.getMenuItems();
  }

  private AbstractSpecializedMenu createSpecializedMenu(
      final GenericLayer layer,
      final ThemeLayerId themeLayerId) {
    for (final ISpecializedMenuFactory factory : factoryRegistry.getRegisteredObjects()) {
      final AbstractSpecializedMenu menu = factory.createSpecializedMenu(layer, themeLayerId);
      if (menu != null) {
        return menu;
      }
    }

    // Reached only when no factory claimed the layer; a layer that is not a LegendLayer gets null
    // and so no special items.
    if (layer instanceof LegendLayer) {
      return new MinimalLayerSpecializedMenu((LegendLayer) layer);
    }
    return null;
  }
}
