/*
 * Starts the application framework headless on the local config directory and builds the
 * repository file chooser page the way the background map wizard page does. It then drives the
 * page's tree by print name. Selecting a layer must yield no node data, and selecting the map must
 * yield its file name. That file name feeds BackgroundMapOptions and BackgroundMapConverter, and
 * the first feature layer of the loaded map must hold four features.
 */
package de.gallanix.cadenza.pro.repository.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.BackgroundMapConverter;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.DefaultGeoFileUrlFactory;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.map.model.MapModelUtilities;

import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The background map of a new map presentation: the chooser of the wizard offers the shipped
 * repository map, and the map it names is loaded as the new view's map.
 */
public class BackgroundMapChooserTest
{
  @Test
  public void shippedRepositoryMapIsChosenAndLoaded() throws Exception
  {
    // Set before the framework starts, so it can run without a display.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    // The config directory, resolved against the working directory, serves as the code base both
    // for the property and for initFramework.
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    // The framework must be initialised before GisTerm.getModel is called on the next line.
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    // as BackgroundMapPanel asks for it
    RepositoryFileChooserPage page = new RepositoryFileChooserPage("Hintergrundkarte ausw\u00e4hlen", "MML", //$NON-NLS-1$ //$NON-NLS-2$
        ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, new GisRepositoryFileChooserContext(cadenzaModel,
            NavigatorNodeInfoFactoryRegistry.getNavigatorNodeInfoFactoryRegistry(GIStermModule.getInstance().getPlatform())));
    // The casts assume the page content is a scroll pane around a JTree; a change in that layout
    // shows up here as a ClassCastException.
    JTree tree = (JTree) ((JScrollPane) page.createContent()).getViewport().getView();

    select(tree, "Districts"); //$NON-NLS-1$
    // Districts is in the tree, since select would throw otherwise, but as a layer it gives no
    // node data.
    assertNull("a layer is no map", page.getSelectedNodeData()); //$NON-NLS-1$
    select(tree, "Beispielkarte"); //$NON-NLS-1$
    assertEquals("Beispielkarte.mml", page.getSelectedFileName()); //$NON-NLS-1$

    BackgroundMapOptions options = new BackgroundMapOptions();
    // The file name taken from the page plus a print name is all the converter is given to find
    // the map.
    options.setMapFilePath(new PrintNamedFilePath(page.getSelectedFileName(), "Beispielkarte")); //$NON-NLS-1$
    IMapModel mapModel = new BackgroundMapConverter(new DefaultGeoFileUrlFactory(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
        cadenzaModel.getRepositoryModel())).getMapModel(options);
    // Waits for the data providers to finish, so the feature count below is final.
    MapModelUtilities.loadDataAndWaitForDataProvidersFinished(mapModel.getThemeModel(),
        new DefaultRenderContext(ImageResolution.SCREEN.getDpi(), null, RenderQuality.NORMAL));
    // Takes the first feature layer among all themes of the loaded map.
    assertEquals(4, FeatureLayerUtilities.getAllFeatureLayers(MapModelUtilities.getAllThemes(mapModel.getThemeModel()))[0]
        .getFeatureProxySet().getFeatureProxyCount());
  }

  private static void select(JTree tree, String printName)
  {
    // Only rows currently shown are searched: getRowCount leaves out nodes under collapsed
    // parents.
    for (int row = 0; row < tree.getRowCount(); row++)
    {
      Object userObject = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
      // Rows whose user object is not an IItemNodeData are skipped.
      if (userObject instanceof IItemNodeData && printName.equals(((IItemNodeData) userObject).getPrintName()))
      {
        tree.setSelectionRow(row);
        return;
      }
    }
    // Failing here names the missing entry, so a later assertion does not fail on an unrelated
    // selection.
    throw new AssertionError("not in the tree: " + printName); //$NON-NLS-1$
  }
}
