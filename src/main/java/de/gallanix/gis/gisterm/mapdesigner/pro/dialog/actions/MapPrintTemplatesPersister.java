package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.gis.gisterm.repository.ICentralRootRepositoryUrlProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.FileDocumentPersister;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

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
    // The name is appended directly to the decoded URL path, so that path must end with a separator:
    // "/repo/" gives "/repo/mapPrintTemplates.xml".
    final URL rootUrl = this.repositoryUrlProvider.getCentralRootRepositoryUrl();
    String rootPath;
    try {
      rootPath = rootUrl.toURI().getPath();
    }
    catch (URISyntaxException e) {
      rootPath = rootUrl.getPath();
    }
    final String fileName = rootPath + "mapPrintTemplates.xml";
    try {
      new FileDocumentPersister().write(fileName, DocumentUtilities.read(templatesXmlString));
    }
    catch (DisyIOException e) {
      // Reported as an IOException, the one exception type the save action handles.
      throw new IOException(e);
    }
    
  }

}
