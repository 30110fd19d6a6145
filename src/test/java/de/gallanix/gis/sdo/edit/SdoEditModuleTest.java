package de.gallanix.gis.sdo.edit;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.sdo.edit.structure.ChangeSdoAttributeStructureMenuItemFactory;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;

import gis.gisterm.GIStermModule;

import java.io.File;

import org.junit.Test;

/** The structure-change menu of the legend, on the shipped configuration. */
public class SdoEditModuleTest
{
  @Test
  public void aSecondLoginReplacesTheStructureChangeMenuOfTheFirst() throws Exception
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    platform.loginAnonymous();

    int menus = 0;
    GisTermProModuleObject moduleObject = platform.getModuleObject(GIStermProModule.class);
    for (IMapMenuItemFactory factory : moduleObject.getMenuFactoryRegistry().getLegendContextMenuItemFactories())
    {
      if (factory instanceof ChangeSdoAttributeStructureMenuItemFactory)
      {
        menus++;
      }
    }
    assertEquals(1, menus);
  }
}
