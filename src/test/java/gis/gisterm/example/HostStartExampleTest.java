package gis.gisterm.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.processing.ProResultTree;
import de.gallanix.cadenza.pro.processing.ResultTreeBuilder;
import de.gallanix.cadenza.pro.view.processing.ResultNodeBuilderConfiguration;
import de.gallanix.cadenza.visualizer.map.generation.pro.processing.CreateSpatialVisualizationProcessing;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.FeatureLayerToTableResultAction;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLService;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * With the host's part done (resultUsed, a mode inside the host), results are available, the
 * sample layer's features become a result of the shipped repository's object type, and the
 * result's processings offer a new map presentation.
 */
public class HostStartExampleTest
{
  @Test
  public void sampleLayerBecomesResultOfItsObjectType() throws Exception
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    // the host's part, as HostStartExample does it
    platform.getEnvironment().getPropertiesProvider().setProperty("resultUsed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    GisTerm.getModel().setApplicationMode(GisTermApplicationMode.CADENZA_EXTERNAL);
    // what GisTerm.isResultAvailable asks (no GisTerm component can be built without a display)
    assertTrue(platform.isResultUsed() && GisTerm.getModel().getApplicationMode().isRunningInCadenza());

    IMapModel mapModel = MMLService.loadMap(new File("config/samples/districts.mml")); //$NON-NLS-1$
    MapModelUtilities.loadDataAndWaitForDataProvidersFinished(mapModel.getThemeModel(),
        new DefaultRenderContext(ImageResolution.SCREEN.getDpi(), null, RenderQuality.NORMAL));
    FeatureLayer layer = FeatureLayerUtilities.getAllFeatureLayers(MapModelUtilities.getAllThemes(mapModel.getThemeModel()))[0];
    IGenericCadenzaObjectType[] objectTypes = layer.getCadenzaObjectTypesForTransformation();
    assertEquals(1, objectTypes.length);
    // "Als Ergebnis übernehmen" of the legend menu; with one object type it takes that one
    new FeatureLayerToTableResultAction(layer).actionPerformed(new ActionEvent(new JPanel(), ActionEvent.ACTION_PERFORMED, null));

    ITableResult result = GisTerm.getModel().getCadenzaModel().getResultManagement().getResult();
    assertEquals("districts", result.getCadenzaObjectType().getName()); //$NON-NLS-1$
    assertEquals(4, result.getTableModel().getRowCount());
    // the map generation wizard offers the hidden coordinate columns of the layer's result too
    assertEquals(5, TableAttributeDescriptionUtilities.getTableAttributes(result).length);
    ProResultTree tree = new ProResultTree();
    new ResultTreeBuilder(tree, GisTerm.getModel().getCadenzaModel(), new ResultNodeBuilderConfiguration(false)).updateTree(result);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getTreeModel().getRoot();
    assertEquals("Bezirke", root.getUserObject()); //$NON-NLS-1$
    assertTrue(((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject() instanceof CreateSpatialVisualizationProcessing);
  }
}
