package de.gallanix.gis.gisterm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.facade.IGisTermFacade;
import de.gallanix.gis.gisterm.initialization.GisTermInitializer;
import de.gallanix.gisterm.pro.GIStermProModule;

import gis.gisterm.GIStermModule;
import gis.services.ServiceUtilities;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the program headless from the shipped configuration directory. */
public class GisTermStarterTest
{
  private static String codeBase;

  @BeforeClass
  public static void headless()
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
  }

  @Test
  public void platformStartRefusesWithoutLicence()
  {
    try
    {
      new GisTermInitializer().initializeCadenzaPlatform(codeBase, new ConfigurationSettings());
      fail("started without a licence"); //$NON-NLS-1$
    }
    catch (RuntimeException e)
    {
      assertTrue(String.valueOf(e.getMessage()).contains("licence")); //$NON-NLS-1$
    }
  }

  @Test
  public void embeddedStartCreatesConfiguredModulesAndServices()
  {
    IGisTermFacade facade = GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    assertNotNull(facade.getGisTermProModuleObject());
    assertSame(facade.getGisTermProModuleObject(),
        GIStermModule.getInstance().getPlatform().getModuleObject(GIStermProModule.class));
    // gisterm-config.xml names the map file service as an application service.
    assertTrue(ServiceUtilities.isMMLServiceInstalled());
  }
}
