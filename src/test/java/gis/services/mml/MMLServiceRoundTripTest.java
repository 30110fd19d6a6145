package gis.services.mml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.map.model.MapModelUtilities;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/** Saves a map through the map file service and loads what was saved back. */
public class MMLServiceRoundTripTest
{
  @BeforeClass
  public static void start()
  {
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    // the sample map names its shapefile relative to the configuration directory
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
  }

  @Test
  public void savedMapLoadsBack() throws Exception
  {
    IMapModel map = MMLService.loadMap(new File("config/samples/districts.mml")); //$NON-NLS-1$
    StringWriter saved = new StringWriter();
    MMLService.saveMapWithLegend(map, saved);
    // the saved layer carries the label distance that is read back as a DOM element
    assertTrue(saved.toString().contains("labelDistance")); //$NON-NLS-1$

    IMapModel reloaded = MMLService.loadMap(new StringReader(saved.toString()));
    String[] names = MapModelUtilities.getThemeNames(reloaded.getThemeModel());
    assertEquals(1, names.length);
    assertEquals("Districts", names[0]); //$NON-NLS-1$
  }
}
