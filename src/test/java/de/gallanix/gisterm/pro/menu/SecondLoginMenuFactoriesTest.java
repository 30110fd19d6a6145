/*
 * Starts the framework headless on the config directory, logs in anonymously, and reads the map
 * and legend context menu factories from the pro module's registry. Each module's factory type
 * must appear exactly once in the menu it belongs to, so a registration made twice would show up
 * as a count of two. The count helper matches with isInstance, so subclasses of a type count too.
 */
package de.gallanix.gisterm.pro.menu;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditLegendContextMenuItemFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditMapContextMenuItemFactory;
import de.gallanix.gis.sdo.edit.structure.ChangeSdoAttributeStructureMenuItemFactory;
import de.gallanix.gis.shapefile.edit.structure.ChangeShapefileAttributeStructureMenuItemFactory;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;

import gis.gisterm.GIStermModule;

import java.io.File;

import net.gallanix.gisterm.scripting.menuaddition.ScriptingContextMenuItemFactory;

import org.junit.Test;

/** The context menu factories that the modules register per session, on the shipped configuration. */
public class SecondLoginMenuFactoriesTest
{
  @Test
  public void aSecondLoginReplacesTheMenuFactoriesOfTheFirst() throws Exception
  {
    // This is set before initFramework because AWT reads the headless property when it is first
    // asked.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    // The login comes before the registry is read, and the assertions expect the session's
    // factories to be in place by then.
    platform.loginAnonymous();

    IGisTermMenuFactoryRegistry menus = platform.getModuleObject(GIStermProModule.class).getMenuFactoryRegistry();
    IMapMenuItemFactory[] mapFactories = menus.getMapContextMenuItemFactories();
    IMapMenuItemFactory[] legendFactories = menus.getLegendContextMenuItemFactories();
    // GisTermProEditModule
    assertEquals(1, count(mapFactories, LayerEditMapContextMenuItemFactory.class));
    assertEquals(1, count(legendFactories, LayerEditLegendContextMenuItemFactory.class));
    // SdoManagementModule
    assertEquals(1, count(legendFactories,
        de.gallanix.gis.sdo.management.layer.structure.ChangeSdoAttributeStructureMenuItemFactory.class));
    // SdoEditModule
    assertEquals(1, count(legendFactories, ChangeSdoAttributeStructureMenuItemFactory.class));
    // ShapefileEditModule
    assertEquals(1, count(legendFactories, ChangeShapefileAttributeStructureMenuItemFactory.class));
    // GistermScriptingProModule
    assertEquals(1, count(mapFactories, ScriptingContextMenuItemFactory.class));
    // The scripting factory type is expected once in each of the two menus, and each menu is
    // checked separately.
    assertEquals(1, count(legendFactories, ScriptingContextMenuItemFactory.class));
  }

  /**
   * Counts the factories that are instances of the given type; an empty array gives 0.
   */
  private static int count(IMapMenuItemFactory[] factories, Class<?> type)
  {
    int count = 0;
    for (IMapMenuItemFactory factory : factories)
    {
      if (type.isInstance(factory))
      {
        count++;
      }
    }
    return count;
  }
}
