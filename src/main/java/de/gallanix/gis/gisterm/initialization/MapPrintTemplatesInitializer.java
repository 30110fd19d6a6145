/*
 * Loads map print templates from mapPrintTemplates.xml in a repository into the given templates
 * provider. When a Cadenza model is created, it asks the model for the central root repository URL
 * and resolves the file name against it. A malformed URL is logged as an error and loading is
 * skipped. An IOException is logged at info level as "no templates configured", and a
 * DisyIOException is logged as an error; the reader is closed afterwards.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.gis.gisterm.repository.CentralRootRepositoryUrlProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class initializes the map print templates provider with templates from the mapPrintTemplates.xml file of the
 * central root repository.
 */
public final class MapPrintTemplatesInitializer extends AbstractCadenzaModelCreationListener {

  /**
   * Resolved relative to the repository URL, so its last path segment is replaced.
   */
  public static final String FILE_NAME = "mapPrintTemplates.xml";

  private static final Logger logger = Logging.getLogger(MapPrintTemplatesInitializer.class);

  private final IMapPrintTemplatesProvider templatesProvider;

  public MapPrintTemplatesInitializer(IMapPrintTemplatesProvider templatesProvider) {
    this.templatesProvider = templatesProvider;
  }

  public void cadenzaModelCreated(ICadenzaModel cadenzaModel) {
    URL repositoryUrl = new CentralRootRepositoryUrlProvider(cadenzaModel).getCentralRootRepositoryUrl();
    initializeMapPrintTemplates(repositoryUrl);
  }

  /**
   * Public so that a repository URL can be supplied directly, without going through model
   * creation.
   */
  public void initializeMapPrintTemplates(URL repositoryUrl) {
    URL url = createMapPrintTemplateXmlUrl(repositoryUrl);
    if (url == null) {
      return;
    }

    Reader reader = null;
    try {
      InputStream openStream = url.openStream();
      reader = new InputStreamReader(openStream);
      templatesProvider.addTemplatesFromXml(reader);
    }
    catch (IOException e) {
      logger.info("No map print templates configured at: " + url.toExternalForm());
    }
    catch (DisyIOException e) {
      logger.error("Error reading " + FILE_NAME + ".", e);
    }
    finally {
      IOUtilities.close(reader);
    }
  }

  private URL createMapPrintTemplateXmlUrl(URL repositoryUrl) {
    try {
      // A base ending in "/" gets the file appended, so "repo/" becomes
      // "repo/mapPrintTemplates.xml". A base without a trailing slash loses its last segment, so
      // "repo" resolves to "mapPrintTemplates.xml" in the parent.
      return new URL(repositoryUrl, FILE_NAME);
    }
    catch (MalformedURLException e) {
      logger.error(e);
      // Null tells the caller to skip loading entirely.
      return null;
    }
  }
}
