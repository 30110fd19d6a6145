/*
 * Starts the framework on the config directory and loads the districts sample map. It selects the
 * first two themes and drives the legend popup menu that the registered layer popup factory
 * builds. Grouping must leave one group theme holding two layers, and ungrouping must bring back
 * two themes. The click helper finds a menu item by its text and fires its action directly, so no
 * window or event queue is needed.
 */
package de.gallanix.gisterm.pro.layer.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.layer.ILayerPopupFactoryExtension;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GIStermModule;
import gis.services.mml.MMLService;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import org.junit.Test;

/** The legend menu of one of two selected themes groups both; ungrouping gives them back. */
public class LayerPanelPopupFactoryTest
{
  @Test
  public void groupsTheSelectedThemes() throws Exception
  {
    // The absolute config directory URI is the code base, and the same value goes into the
    // GISTERMAPP property before the framework starts.
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    final IMapModel mapModel = MMLService.loadMap(new File("config/samples/districts.mml")); //$NON-NLS-1$
    MMLService.loadToMap(new File("config/samples/districts.mml"), mapModel, true); //$NON-NLS-1$
    // The theme model has to hold at least two themes after these loads for getTheme(1) to work.
    ITheme first = mapModel.getThemeModel().getTheme(0);
    ITheme second = mapModel.getThemeModel().getTheme(1);
    // ctrl-click on both, then the menu of the second
    mapModel.getSelectionModel().setSelectedThemes(new ITheme[] { first, second });
    // A minimal selection context holding the map model under test and a null display context.
    IMapSelectionContext context = new IMapSelectionContext()
    {
      public IMapModel getMapModel()
      {
        return mapModel;
      }

      public IMapDisplayContext getDisplayContext()
      {
        return null;
      }
    };
    // The factory comes from the platform's extension provider, so the test covers the registered
    // factory rather than one built by hand.
    ILayerPopupFactoryExtension popupFactory = GIStermModule.getInstance().getPlatform().getExtensionProvider()
        .getExtension(ILayerPopupFactoryExtension.class);
    click(popupFactory.createPopupMenu(second, context), "Themen gruppieren"); //$NON-NLS-1$
    // Grouping replaces the two selected themes with a single theme at index 0.
    assertEquals(1, mapModel.getThemeModel().getThemeCount());
    ITheme group = mapModel.getThemeModel().getTheme(0);
    assertTrue(group instanceof GroupTheme);
    assertEquals(2, group.getAllLayers().length);

    // The menu is opened for the group theme itself; ungrouping puts its two themes back at top
    // level.
    click(popupFactory.createPopupMenu(group, context), "Gruppierung aufheben"); //$NON-NLS-1$
    assertEquals(2, mapModel.getThemeModel().getThemeCount());
  }

  /**
   * Only the menu's direct sub-elements are searched, not submenus. The first item with matching
   * text has its Action invoked directly, which skips the item's enabled state.
   */
  private static void click(MenuElement menu, String text)
  {
    for (MenuElement element : menu.getSubElements())
    {
      if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
      {
        ((JMenuItem) element).getAction().actionPerformed(new ActionEvent(element, ActionEvent.ACTION_PERFORMED, text));
        return;
      }
    }
    // When no item matches, the failure names the text and the menu's component count; the cast
    // expects the menu to be a JPopupMenu.
    throw new AssertionError(text + " not in " + ((JPopupMenu) menu).getComponentCount() + " menu items"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
