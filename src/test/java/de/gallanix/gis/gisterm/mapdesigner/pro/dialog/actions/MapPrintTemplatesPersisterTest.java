/*
 * Checks that MapPrintTemplatesPersister writes mapPrintTemplates.xml into a repository folder
 * whose path contains a space.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapPrintTemplatesPersisterTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void savesIntoRepositoryWhosePathHasASpace() throws Exception
  {
    File repository = folder.newFolder("central repository"); //$NON-NLS-1$
    // toURI encodes the space as %20; the test passes only if the persister turns that URL back
    // into the real folder.
    URL url = repository.toURI().toURL();
    new MapPrintTemplatesPersister(() -> url).save("<templateList/>"); //$NON-NLS-1$
    assertTrue(new File(repository, "mapPrintTemplates.xml").isFile()); //$NON-NLS-1$
  }
}
