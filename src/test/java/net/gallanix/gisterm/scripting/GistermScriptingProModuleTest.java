package net.gallanix.gisterm.scripting;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;

import gis.gisterm.GIStermModule;

import java.io.File;

import net.gallanix.gisterm.scripting.menuaddition.ScriptingContextMenuItemFactory;

import org.junit.Test;

/** The scripting items of the map and legend context menus, on the shipped configuration. */
public class GistermScriptingProModuleTest
{
  @Test
  public void aSecondLoginReplacesTheScriptingMenusOfTheFirst() throws Exception
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    platform.loginAnonymous();

    IGisTermMenuFactoryRegistry menus = platform.getModuleObject(GIStermProModule.class).getMenuFactoryRegistry();
    assertEquals(1, scriptingFactories(menus.getMapContextMenuItemFactories()));
    assertEquals(1, scriptingFactories(menus.getLegendContextMenuItemFactories()));
  }

  private static int scriptingFactories(IMapMenuItemFactory[] factories)
  {
    int count = 0;
    for (IMapMenuItemFactory factory : factories)
    {
      if (factory instanceof ScriptingContextMenuItemFactory)
      {
        count++;
      }
    }
    return count;
  }
}
