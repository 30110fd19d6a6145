/*
 * Builds a selection submenu for a map chart layer's context menu: an item to select charts from
 * another layer, then select all, clear and invert for the layer's charts, then zoom to selection.
 * Each call builds new actions bound to the clicked layer and the context's map model. Other layer
 * types get no items.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.pro.action.ActionGroupId;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.intersection.SelectFromOtherLayerAction;
import de.gallanix.gisterm.pro.map.popupmenu.DisyMenuItem;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;
import gis.services.diagx.MapChartLayer;

import net.gallanix.commons.swing.action.GroupedMenuItem;

import javax.swing.JMenu;

public class MapSelectionContextMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  private static final IResources resources = GIStermResources.getInstance();

  @Override
  protected GroupedMenuItem[] createContextMenu(final GenericLayer layer, final IMapSelectionContext context) {
    // The map model is read before the type check, but nothing is built for a layer that is not a
    // map chart layer.
    IMapModel mapModel = context.getMapModel();
    if (!(layer instanceof MapChartLayer)) {
      return EMPTY;
    }

    MapChartLayer chartLayer = (MapChartLayer) layer;

    JMenu menu = createMenu();

    // This item works on the map's theme model together with the clicked layer, unlike the
    // chart-only actions below.
    menu.add(new SelectFromOtherLayerAction(mapModel.getThemeModel(), layer));

    menu.addSeparator();
    menu.add(new MapChartSelectAllAction(chartLayer));
    menu.add(new MapChartClearSelectionAction(chartLayer));
    menu.add(new MapChartInvertSelectionAction(chartLayer));

    menu.addSeparator();

    // The zoom action fixes its enabled state now, so it is disabled when nothing is selected as
    // the menu is built.
    menu.add(new MapChartZoomToSelection(chartLayer, mapModel.getViewProperties()));

    return new DisyMenuItem[] { new DisyMenuItem(menu, ActionGroupId.EDIT) };
  }

  /**
   * Returns a new, empty submenu with the localized title on each call; createContextMenu fills
   * it.
   */
  public JMenu createMenu() {
    return new JMenu(resources.getString("M243")); //$NON-NLS-1$

  }
}
