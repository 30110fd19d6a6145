/*
 * Runs the save-to-repository path on a temporary copy of the config directory. The dialog model
 * and page are built, and the name check is tried empty and then filled. A SaveToRepositoryBlock
 * then writes a loaded sample map through a stream callback. The test reads the result back three
 * ways, from the saved MML file, the repository tree XML and the navigator tree, and finally sees
 * that the same name is refused. Because all writes go to the copy, the files under the shipped
 * config stay as they are.
 */
package de.gallanix.gisterm.pro.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.pro.view.savewizard.location.InternalNameSuggestionProvider;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.SaveToRepositoryBlock;
import de.gallanix.gis.gisterm.pro.actions.persistence.GisRepositoryFileExistenceChecker;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogModel;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogPage;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogSettings;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.services.mml.MMLService;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Karte ins Repository speichern..." with the shipped configuration (on a copy of it): the dialog
 * asks for a name, the map is written to the central repository and shows in the theme navigator.
 */
public class SaveMapRepositoryActionTest
{
  /**
   * JUnit creates a fresh folder for the test and removes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void mapIsSavedToTheRepositoryAndOpensAgain() throws Exception
  {
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    // The whole config directory is copied because the repository files written by the save live
    // under it.
    File config = folder.newFolder("config"); //$NON-NLS-1$
    FileUtils.copyDirectory(new File("config"), config); //$NON-NLS-1$
    String codeBase = config.toURI().toString();
    // Code base and GISTERMAPP both point at the copy, so the framework reads and writes there.
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    // GisPersistenceActionFactory puts the repository save actions into the menus only then
    assertTrue(GIStermModule.getInstance().getProperties().isSaveToRepository());

    // as SaveMapRepositoryAction builds its dialog and save
    ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    // The name suggestion provider checks existence in the repository under the MML type's
    // directory, and that check later turns the used name into an error.
    SaveRepositoryDialogModel model = new SaveRepositoryDialogModel(new InternalNameSuggestionProvider(
        new GisRepositoryFileExistenceChecker(cadenzaModel.getRepositoryModel().getRepositoryManagement(),
            GIStermModule.MML_TYPE), GIStermModule.MML_TYPE.getDirectory()));
    SaveRepositoryDialogPage page = new SaveRepositoryDialogPage(new SaveRepositoryDialogSettings(
        "Karte ins Repository speichern", "die Karte"), model); //$NON-NLS-1$ //$NON-NLS-2$
    // With no print name the page reports an error; the quoted text is shown if the assertion
    // fails.
    assertTrue("no name, no OK", page.createCurrentMessage().isErrorMessage()); //$NON-NLS-1$
    model.getPrintNameModel().setValue("Meine Karte"); //$NON-NLS-1$
    assertFalse(page.createCurrentMessage().isErrorMessage());

    // The map is loaded from the copied sample.
    final IMapModel map = MMLService.loadMap(new File(config, "samples/districts.mml")); //$NON-NLS-1$
    // SaveMapClosure writes the selected view's map so; a view needs a display
    new SaveToRepositoryBlock(stream -> {
      // The writer uses the default charset and is flushed but not closed, so the block keeps
      // control of the stream.
      Writer writer = new OutputStreamWriter(stream);
      MMLService.saveMapWithLegend(map, writer);
      writer.flush();
    }, model, cadenzaModel, GIStermModule.MML_TYPE).execute();

    // The print name "Meine Karte" is stored as Meine_Karte, with the space turned into an
    // underscore in both the file name and the tree entry.
    File saved = new File(config, "repository/Map/Meine_Karte.mml"); //$NON-NLS-1$
    // Reloading the saved file gives one theme.
    assertEquals(1, MMLService.loadMap(saved).getThemeModel().getThemeCount());
    assertTrue(FileUtils.readFileToString(new File(config, "repository/repositoryTree.xml"), "UTF-8") //$NON-NLS-1$ //$NON-NLS-2$
        .contains("name=\"Meine_Karte\"")); //$NON-NLS-1$
    // The navigator shows the print name with its space.
    assertTrue(holds(GisRepositoryFileChooserContext.getGeoRepositoryRawNavigatorTree(cadenzaModel), "Meine Karte")); //$NON-NLS-1$
    // the name is taken now
    model.getPrintNameModel().setValue("Meine Karte"); //$NON-NLS-1$
    // Setting the same name again makes the page report an error now that the name exists.
    assertTrue(page.createCurrentMessage().isErrorMessage());
  }

  /**
   * Walks the tree's nodes depth first and answers whether any node's item data carries the given
   * print name; nodes with other user objects are skipped.
   */
  private static boolean holds(IRawNavigatorTree tree, String printName)
  {
    Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getTreeModel().getRoot()).depthFirstEnumeration();
    while (nodes.hasMoreElements())
    {
      Object userObject = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
      if (userObject instanceof IItemNodeData && printName.equals(((IItemNodeData) userObject).getPrintName()))
      {
        return true;
      }
    }
    return false;
  }
}
