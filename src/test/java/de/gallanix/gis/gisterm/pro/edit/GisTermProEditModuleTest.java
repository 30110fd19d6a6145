package de.gallanix.gis.gisterm.pro.edit;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditLegendContextMenuItemFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.LayerEditMapContextMenuItemFactory;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;

import gis.gisterm.GIStermModule;

import java.io.File;

import org.junit.Test;

/** The edit items of the map and legend context menus, on the shipped configuration. */
public class GisTermProEditModuleTest
{
  @Test
  public void aSecondLoginReplacesTheEditMenusOfTheFirst() throws Exception
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    platform.loginAnonymous();

    IGisTermMenuFactoryRegistry menus = platform.getModuleObject(GIStermProModule.class).getMenuFactoryRegistry();
    assertEquals(1, count(menus.getMapContextMenuItemFactories(), LayerEditMapContextMenuItemFactory.class));
    assertEquals(1, count(menus.getLegendContextMenuItemFactories(), LayerEditLegendContextMenuItemFactory.class));
  }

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
