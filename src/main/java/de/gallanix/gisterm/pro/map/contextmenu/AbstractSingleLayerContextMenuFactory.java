/*
 * Builds map context menu items only when exactly one theme is selected, and only for a layer
 * theme. A local theme visitor dispatches on that theme: a group theme yields EMPTY, and a layer
 * theme passes its layer and the context to the subclass's createContextMenu.
 */
package de.gallanix.gisterm.pro.map.contextmenu;

import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.swing.action.GroupedMenuItem;

public abstract class AbstractSingleLayerContextMenuFactory implements IMapMenuItemFactory
{

  @Override
  public GroupedMenuItem[] createMenuItems(final IMapSelectionContext context)
  {
    IThemeSelectionModel selectionModel = context.getMapModel().getSelectionModel();
    // Zero or several selected themes give no items, so createContextMenu is only reached for a
    // single selection.
    if (selectionModel.getSelectedThemes().length != 1)
    {
      return EMPTY;
    }
    class MenuItemCreator implements IThemeVisitor
    {
      GroupedMenuItem[] items;

      @Override
      public void visitGroupTheme(GroupTheme theme)
      {
        items = EMPTY;
      }

      @Override
      public void visitLayerTheme(LayerTheme theme)
      {
        items = createContextMenu(theme.getLayer(), context);
      }
    }
    MenuItemCreator creator = new MenuItemCreator();
    // accept calls back one visit method, which stores the result in the creator's items field for
    // the return below.
    selectionModel.getSelectedThemes()[0].accept(creator);
    return creator.items;
  }

  protected abstract GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext context);

}
