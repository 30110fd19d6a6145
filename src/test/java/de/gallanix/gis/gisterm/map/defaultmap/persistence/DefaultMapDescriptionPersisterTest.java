/*
 * Starts the program on a copy of the shipped configuration and then overwrites the repository's
 * default map file with ISO-8859-1 text. It checks that the map name with a non-ASCII letter is
 * read correctly, so the reader must follow the encoding the XML declaration names.
 */
package de.gallanix.gis.gisterm.map.defaultmap.persistence;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import gis.gisterm.GisTerm;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The default map named in the central repository's defaultMap.xml, on a copy of the shipped configuration. */
public class DefaultMapDescriptionPersisterTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void mapNameIsReadInTheEncodingTheFileDeclares() throws Exception
  {
    File config = folder.newFolder("config"); //$NON-NLS-1$
    // The copy lets the test write into the repository without touching the shipped configuration.
    FileUtils.copyDirectory(new File("config"), config); //$NON-NLS-1$
    GisTermStarter.initFramework(config.toURI().toString(), new ConfigurationSettings());
    // The file is written after the start and read only by the persister created below, so the
    // start itself never sees it.
    FileUtils.writeStringToFile(new File(config, "repository/" + DefaultMapDescriptionPersister.FILE_NAME), //$NON-NLS-1$
        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" //$NON-NLS-1$
            + "<defaultMapDeclaration><defaultMap mmlName=\"Gew\u00e4sser\"/></defaultMapDeclaration>", //$NON-NLS-1$
        "ISO-8859-1"); //$NON-NLS-1$
    // The persister gets its model from the started program through GisTerm.
    assertEquals("Gew\u00e4sser", new DefaultMapDescriptionPersister(GisTerm.getModel().getCadenzaModel()) //$NON-NLS-1$
        .readDefaultMapDescription().getDefaultMmlName());
  }
}
