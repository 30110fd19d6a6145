package gis.services.diagx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLService;

import java.io.File;

import javax.imageio.ImageIO;

import org.dom4j.io.SAXReader;
import org.junit.Test;

/** A chart per feature of the sample shapefile, stored as a chart file and as GIF, and read back. */
public class MapChartServiceTest
{
  @Test
  public void chartOfFeatureLayerIsSavedAndLoaded() throws Exception
  {
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    // The sample map names its shapefile relative to the configuration directory.
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    assertTrue(ServiceUtilities.getChartService() instanceof MapChartService);
    BasicMapModel mapModel = new BasicMapModel();
    MMLService.loadToMap(new File("config/samples/districts.mml"), mapModel, true); //$NON-NLS-1$
    FeatureLayer featureLayer = (FeatureLayer) mapModel.getThemeModel().getTheme(0).getAllLayers()[0];
    MapModelUtilities.loadDataAndWaitForDataProvidersFinished(mapModel.getThemeModel(),
        new DefaultRenderContext(ImageResolution.SCREEN.getDpi(), null, RenderQuality.NORMAL));

    DChart chart = MapChartService.createChart(featureLayer);
    File file = File.createTempFile("chart", ".dml"); //$NON-NLS-1$ //$NON-NLS-2$
    MapChartService.writeChart(chart, file);
    File gif = File.createTempFile("chart", ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
    MapChartService.writeGif(chart, gif);
    assertEquals(600, ImageIO.read(gif).getWidth());

    DChart loaded = MapChartService.readChart(new SAXReader().read(file).getRootElement());
    DDataSource data = loaded.getDataSeriesGroup(0).getDataManager().getDataSource();
    // districts.dbf: ID and AREA_KM2 are the numeric attributes; North West has ID 1 and 1.11 km2.
    assertEquals("[ID, AREA_KM2]", "[" + data.getColumnIndexValue(0) + ", " + data.getColumnIndexValue(1) + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    assertEquals(4, data.getDataRowCount());
    assertEquals(1.11, data.getDataValueAt(0, 1), 1e-9);
    // placed on the map by rows, each attribute is a series, and the legend names it so
    assertEquals("AREA_KM2", loaded.getDataSeriesGroup(0).getDataSeries()[1].getDescription()); //$NON-NLS-1$
    DGeoReference places = loaded.getDataSeriesGroup(0).getDataManager().getGeoReference();
    assertEquals(chart.getDataSeriesGroup(0).getDataManager().getGeoReference().getGeoCoordinate(3),
        places.getGeoCoordinate(3));
    assertTrue(file.delete() && gif.delete());
  }
}
