/*
 * When a session is initialized, reads the map print templates XML from the central root
 * repository and adds its templates to the injected provider. The file URL is resolved against the
 * repository URL. A malformed URL, a read failure or a parse failure is logged rather than thrown,
 * so session initialization goes on without the templates.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.core.model.AbstractSessionInitializer;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.gis.gisterm.repository.CentralRootRepositoryUrlProvider;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

public final class MapPrintTemplatesInitializer extends AbstractSessionInitializer {

  private static final Logger logger = Logging.getInternalLogger(MapPrintTemplatesInitializer.class);
  public static final String FILE_NAME = "mapPrintTemplates.xml";//$NON-NLS-1$

  private final IMapPrintTemplatesProvider templatesProvider;

  public MapPrintTemplatesInitializer(IMapPrintTemplatesProvider templatesProvider) {
    this.templatesProvider = templatesProvider;
  }

  @Override
  public void initialize(ISession cadenzaModel) {
    CentralRootRepositoryUrlProvider urlProvider = new CentralRootRepositoryUrlProvider(cadenzaModel);
    URL centralRootRepositoryUrl = urlProvider.getCentralRootRepositoryUrl();
    initializeMapPrintTemplates(centralRootRepositoryUrl);
  }

  public void initializeMapPrintTemplates(URL repositoryUrl) {
    URL mapPrintTemplatesUrl = createMapPrintTemplateXmlUrl(repositoryUrl);
    // A null URL means resolution failed and was already logged, so nothing is read.
    if (mapPrintTemplatesUrl == null) {
      return;
    }

    // The reader is declared outside the try so that the finally block can close it; it stays null
    // when openStream throws.
    Reader reader = null;
    try {
      InputStream inputStream = mapPrintTemplatesUrl.openStream();
      // Without a charset argument, InputStreamReader decodes with the JVM's platform default
      // encoding.
      reader = new InputStreamReader(inputStream);
      templatesProvider.addTemplatesFromXml(reader);
    }
    catch (IOException e) {
      logger.error("Error readingmapPrintTemplates.xml.", e);//$NON-NLS-1$
    }
    catch (XmlParseException e) {
      logger.error("Error parsing mapPrintTemplates.xml.", e);//$NON-NLS-1$
    }
    finally {
      // Closing the reader also closes the stream it wraps.
      IOUtilities.close(reader);
    }
  }

  private URL createMapPrintTemplateXmlUrl(URL repositoryUrl) {
    try {
      // Relative URL rules apply: with the base file:/repo/ the result is
      // file:/repo/mapPrintTemplates.xml, but with file:/repo, which has no trailing slash, the
      // last segment is replaced, giving file:/mapPrintTemplates.xml.
      return new URL(repositoryUrl, FILE_NAME);
    }
    catch (MalformedURLException e) {
      logger.error(e);
    }
    return null;
  }

}
