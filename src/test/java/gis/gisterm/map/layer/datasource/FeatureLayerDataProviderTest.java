/*
 * Loads the sample districts shapefile through a map description, with a .prj written to declare
 * it in UTM zone 32N, and requests its data twice. The first request has no map coordinate system,
 * so coordinates stay as stored. The second asks for WGS 84 geographic coordinates, so the layer
 * must be loaded again and transformed. A helper waits for the provider to finish and reads the
 * first feature's envelope. The framework is started once for the class from the local config
 * directory.
 */
package gis.gisterm.map.layer.datasource;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLService;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.vividsolutions.jts.geom.Envelope;

/** A shapefile layer that is loaded again when the map's coordinate system changes. */
public class FeatureLayerDataProviderTest
{
  /**
   * Well-known text for WGS 84 / UTM zone 32N, with central meridian 9 degrees and false easting
   * 500000 m, written out as the shapefile's .prj.
   */
  private static final String UTM_32N = "PROJCS[\"WGS 84 / UTM zone 32N\",GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\"," //$NON-NLS-1$
      + "SPHEROID[\"WGS 84\",6378137,298.257223563]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]," //$NON-NLS-1$
      + "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",0],PARAMETER[\"central_meridian\",9]," //$NON-NLS-1$
      + "PARAMETER[\"scale_factor\",0.9996],PARAMETER[\"false_easting\",500000],PARAMETER[\"false_northing\",0]," //$NON-NLS-1$
      + "UNIT[\"metre\",1]]"; //$NON-NLS-1$

  @BeforeClass
  public static void start()
  {
    // The framework takes the config directory as an absolute file URI code base.
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
  }

  @Test
  public void layerIsTransformedIntoTheNewMapSrs() throws Exception
  {
    File directory = Files.createTempDirectory("srs").toFile(); //$NON-NLS-1$
    for (String extension : new String[] { ".shp", ".shx", ".dbf" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      Files.copy(new File("config/samples/districts" + extension).toPath(), new File(directory, "districts" + extension).toPath()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Only geometry, index and attributes are copied; the .prj is written here so the declared
    // source system is the UTM text above.
    Files.write(new File(directory, "districts.prj").toPath(), UTM_32N.getBytes(StandardCharsets.US_ASCII)); //$NON-NLS-1$
    // The sample map names its shapefile through a GISTERMAPP placeholder. Replacing that with the
    // temporary copy's URI makes the map load the data that carries the UTM .prj.
    String mml = new String(Files.readAllBytes(new File("config/samples/districts.mml").toPath()), StandardCharsets.UTF_8) //$NON-NLS-1$
        .replace("$SYSTEM{GISTERMAPP}samples/districts", new File(directory, "districts").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
    IMapModel map = MMLService.loadMap(new StringReader(mml));
    LayerWithThemeLayerId<GenericLayer> layer = MapModelUtilities.getAllLayersWithThemeLayerId(map.getThemeModel())[0];

    MapModelUtilities.sendLayerDataRequest(new DefaultRenderContext(96, null, RenderQuality.NORMAL), layer);
    // With no target system the first feature keeps its stored minimum x of 1000.
    assertEquals(1000.0, firstFeatureEnvelope(layer).getMinX(), 0.001);

    // the map changes to geographic coordinates: the layer is loaded again, transformed
    MapModelUtilities.sendLayerDataRequest(new DefaultRenderContext(96, new Srs("EPSG", 4326), RenderQuality.NORMAL), layer); //$NON-NLS-1$
    // Easting 1000 lies 499000 m west of the 9 degree meridian at false easting 500000, which
    // lands near 4.52 degrees longitude.
    assertEquals(4.52, firstFeatureEnvelope(layer).getMinX(), 0.01);
  }

  private static Envelope firstFeatureEnvelope(LayerWithThemeLayerId<GenericLayer> layer) throws InterruptedException
  {
    IFeatureLayerDataProvider provider = ((FeatureLayer) layer.getLayer()).getFeatureLayerDataProvider();
    // Polls every 100 ms at most 100 times, about 10 seconds. After that the envelope is read
    // whether or not the provider reports FINISHED.
    for (int i = 0; i < 100 && provider.getActivityState() != DataProviderActivityState.FINISHED; i++)
    {
      Thread.sleep(100);
    }
    return provider.getFeatureProxySet().getFeatureProxy(0).getGeometry().getEnvelopeInternal();
  }
}
