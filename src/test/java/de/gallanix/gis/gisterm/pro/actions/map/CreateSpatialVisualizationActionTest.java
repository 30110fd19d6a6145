package de.gallanix.gis.gisterm.pro.actions.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.GisTerm;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLService;

import java.io.File;

import org.junit.Test;

/** Map generation is offered once a layer's table result is the current result. */
public class CreateSpatialVisualizationActionTest
{
  @Test
  public void offeredForTheCurrentResult() throws Exception
  {
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    // The sample map names its shapefile relative to the configuration directory.
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    BasicMapModel mapModel = new BasicMapModel();
    MMLService.loadToMap(new File("config/samples/districts.mml"), mapModel, true); //$NON-NLS-1$
    FeatureLayer layer = (FeatureLayer) mapModel.getThemeModel().getTheme(0).getAllLayers()[0];
    MapModelUtilities.loadDataAndWaitForDataProvidersFinished(mapModel.getThemeModel(),
        new DefaultRenderContext(ImageResolution.SCREEN.getDpi(), null, RenderQuality.NORMAL));

    CreateSpatialVisualizationAction action = new CreateSpatialVisualizationAction(cadenzaModel);
    assertFalse(action.isEnabled());
    ITableResult result = FeatureLayerResultFactory.createTableResult(layer);
    cadenzaModel.getResultManagement().setResult(result);
    assertTrue(action.isEnabled());
    assertEquals(4, result.getTableModel().getRowCount());
    assertNotNull(cadenzaModel.getExtensionProvider().getExtension(IServiceManagerExtension.class));
  }
}
