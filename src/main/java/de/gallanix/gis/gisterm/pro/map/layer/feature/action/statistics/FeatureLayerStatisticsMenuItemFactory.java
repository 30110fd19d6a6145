/*
 * Contributes the statistics entry to a single layer's context menu. Feature layers get one menu
 * item in the EXECUTE group, which runs ShowFeatureLayerStatisticsAction for that layer. Layers of
 * any other type contribute nothing.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public class FeatureLayerStatisticsMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  @Override
  protected GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext mapSelectionContext) {
    // The instanceof check guards the cast below. Non-feature layers return the inherited EMPTY
    // array.
    if (!(layer instanceof IFeatureLayer)) {
      return EMPTY;
    }
    // A new action is bound to this layer each time the menu is built.
    ShowFeatureLayerStatisticsAction action = new ShowFeatureLayerStatisticsAction((IFeatureLayer) layer);
    return new GroupedMenuItem[] { new GroupedMenuItem(action, ActionGroupId.EXECUTE) };
  }

}
