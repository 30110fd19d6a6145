package gis.services.debug;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import gis.gisterm.map.ClientMapper;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The random spatial object set of the development menu, as the map view takes it. */
public class DevelopmentTest
{
  @BeforeClass
  public static void start()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
  }

  @Test
  public void everyObjectWithGeometryBecomesAFeature()
  {
    // 35 points, a line and a polygon; the last point has no geometry
    assertEquals(37, ClientMapper.clientMapping(new Development().schnittstelleTestSpatialObjectSet())
        .getFeatureProxySet().getFeatureProxyCount());
  }
}
