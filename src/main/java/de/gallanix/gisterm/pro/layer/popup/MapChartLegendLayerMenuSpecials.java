/*
 * Adds the map chart layer's own entries to a layer context menu. createMenu appends them in a
 * fixed order: a properties item, a per-chart properties item, whatever labelling and selection
 * submenus the two factories produce for the clicked context, and finally an item that hands the
 * layer's chart to the chart service. The actions capture the layer and the selection context and
 * look up the map model and display only when they run. A save handler can be injected, and when
 * none is set the getter falls back to a shared default.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.pro.map.layer.popup.IEditableGraphicsObjectProvider;
import de.gallanix.gis.gisterm.map.layer.edit.EditObjectUtilities;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.map.properties.PropertiesDialogContext;
import de.gallanix.gisterm.pro.mapchart.contextmenu.MapLabellingContextMenuItemFactory;
import de.gallanix.gisterm.pro.mapchart.contextmenu.MapSelectionContextMenuItemFactory;
import de.gallanix.lib.gui.resources.BasicActionResources;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.diagx.GIStermDefaultMapChartSaveHandler;
import gis.services.diagx.IMapChartService;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.MapChartSaveHandler;
import gis.services.diagx.SingleMapChartPropertiesDialogAction;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartAction;

public class MapChartLegendLayerMenuSpecials extends AbstractSpecializedMenu {

  private final static IResources resources = GIStermResources.getInstance();

  /**
   * Optional; while null, getMapChartSaveHandler hands out the default handler instead.
   */
  private MapChartSaveHandler mapChartSaveHandler;
  private MapChartLayer mapChartLayer;

  public MapChartLegendLayerMenuSpecials(final MapChartLayer mapChartLayer) {
    this.mapChartLayer = mapChartLayer;
  }

  @Override
  public void createMenu(final IMapSelectionContext context) {

    // The leading separator sets these layer-specific entries apart from items already in the
    // menu.
    addSeparator();

    JMenuItem propertiesMenu = new JMenuItem(new SmartAction(
        BasicActionResources.PROPERTIES_TEXT,
        BasicActionResources.PROPERTIES_ICON) {
      @Override
      protected void execute(Component parentComponent) {
        // The map model is taken from the context when the item is clicked, not when the menu is
        // built.
        mapChartLayer.showPropertiesDialog(new PropertiesDialogContext(
            parentComponent,
            context.getMapModel()));
      }
    });

    addMenuItem(propertiesMenu);

    // The lambda defers the lookup of editable graphics objects until the action asks for them, so
    // the result reflects the display at that time.
    IEditableGraphicsObjectProvider editPrimitiveProvider = () -> EditObjectUtilities
        .getEditableGraphicsObjects(context.getDisplayContext().getDisplay());

    final SingleMapChartPropertiesDialogAction singleMapChartPropertiesAction = new SingleMapChartPropertiesDialogAction(
        mapChartLayer,
        editPrimitiveProvider);

    addMenuItem(new JMenuItem(singleMapChartPropertiesAction));

    GroupedMenuItem[] labellingItems = new MapLabellingContextMenuItemFactory()
        .createMenuItems(context);
    // The labelling factory yields at most one submenu and none when no data series group has data
    // index labels; an empty array adds nothing here.
    for (int i = 0; i < labellingItems.length; i++) {
      addMenuItem(labellingItems[i].getMenuItem());
    }

    GroupedMenuItem[] selectionItems = new MapSelectionContextMenuItemFactory()
        .createMenuItems(context);
    // Selection items come from a fresh factory each time the menu is built, so their actions are
    // bound to this context.
    for (int i = 0; i < selectionItems.length; i++) {
      addMenuItem(selectionItems[i].getMenuItem());

    }

    addSeparator();

    // Only this item goes through createMenuItem, so GUITools adapts the menu item to its action.
    addMenuItem(createMenuItem(createShowMapChartAsBusinessChartAction()));
  }

  private Action createShowMapChartAsBusinessChartAction() {
    return new SmartAction(resources.getString("M188")) {
      @Override
      protected void execute(Component parentComponent) {
        // When no chart service is installed the click does nothing and shows no message.
        if (ServiceUtilities.isChartServiceInstalled()) {
          IMapChartService chartService = ServiceUtilities.getChartService();
          chartService.showMapChartAsBusinessChart(
              parentComponent,
              mapChartLayer.getDChart());
        }
      }
    };
  }

  private JMenuItem createMenuItem(Action action) {
    return GUITools.adaptControl(new JMenuItem(action), action);
  }

  /**
   * Never returns null: it returns the injected handler, or the shared default instance while none
   * is set.
   */
  public MapChartSaveHandler getMapChartSaveHandler() {
    if (mapChartSaveHandler == null) {
      return GIStermDefaultMapChartSaveHandler.instance();
    }
    return mapChartSaveHandler;
  }

  public void setMapChartSaveHandler(MapChartSaveHandler mapChartSaveHandler) {
    this.mapChartSaveHandler = mapChartSaveHandler;
  }

}
