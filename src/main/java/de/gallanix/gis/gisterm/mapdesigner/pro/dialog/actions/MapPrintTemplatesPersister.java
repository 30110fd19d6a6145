package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.gis.gisterm.repository.ICentralRootRepositoryUrlProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.FileDocumentPersister;

import java.io.File;
import java.io.IOException;

/**
 * Writes the template list XML to mapPrintTemplates.xml at the central repository root.
 */
public class MapPrintTemplatesPersister {
  private final ICentralRootRepositoryUrlProvider repositoryUrlProvider;

  public MapPrintTemplatesPersister(final ICentralRootRepositoryUrlProvider repositoryUrlProvider){
    super();
    this.repositoryUrlProvider = repositoryUrlProvider;
  }
  
  public void save(final String templatesXmlString) throws IOException{
    // The root URL is decoded to a directory, so "/central%20repository/" gives the file
    // "/central repository/mapPrintTemplates.xml".
    final String fileName = new File(FileUtilities.toFile(this.repositoryUrlProvider.getCentralRootRepositoryUrl()),
        "mapPrintTemplates.xml").getPath();
    try {
      new FileDocumentPersister().write(fileName, DocumentUtilities.read(templatesXmlString));
    }
    catch (DisyIOException e) {
      // Reported as an IOException, the one exception type the save action handles.
      throw new IOException(e);
    }
    
  }

}
