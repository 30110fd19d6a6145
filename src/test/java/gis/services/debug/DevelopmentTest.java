package gis.services.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import gis.gisterm.map.ClientMapper;
import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.legend.ClassificationType;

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

  @Test
  public void mixedSetDrawsItsClassifiedLegend()
  {
    // points, a line and a polygon: the layer has no single geometry type
    FeatureLayer layer = ClientMapper.clientMapping(new Development().schnittstelleTestSpatialObjectSet());
    layer.getLegendManager().setClassification(ClassificationType.UNIQUE_VALUES, "Anlagentyp", 1); //$NON-NLS-1$
    assertNotNull(layer.createLegendLayer(null));
  }
}
