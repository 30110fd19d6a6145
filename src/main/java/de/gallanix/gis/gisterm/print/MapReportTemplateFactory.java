/*
 * Loads a print template along a fallback chain: first the preference file, then a URL set through
 * setDefaultUrl, then a template bundled beside the GisTerm class. If all of these fail, an empty
 * Report is returned. Each failure passes on to the next source. A failing preference file is
 * dropped without a log entry, while failures of the other two sources are logged.
 */
package de.gallanix.gis.gisterm.print;

import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.load.ReportReader;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MapReportTemplateFactory implements IReportTemplateFactory {
  private static final Logger logger = Logging.getLogger(MapReportTemplateFactory.class);

  /**
   * Creating a URL with this scheme throws unless a handler for it is installed; that exception is
   * caught below and leads to an empty Report.
   */
  private static final String TEMPLATE_URL_STRING = "class://" + GisTerm.class.getName()
      + "/templates/DefaultReport.rml";

  private final IGisTermPrintPreferences preferences;
  /**
   * Stays null until setDefaultUrl is called, and then the configured URL source is skipped.
   */
  private URL defaultUrl;

  public MapReportTemplateFactory(IGisTermPrintPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public Report loadTemplate(IReportElementPersisterProvider<ReportLoadContext> localRegistry) {
    // With no preference file set, the chain starts at the configured default URL.
    final File defaultTemplateFile = preferences.getDefaultTemplateFile();
    if (defaultTemplateFile == null) {
      return loadDefaultTemplate(localRegistry);
    }
    try {
      final URL templateUrl = FileUtilities.toUrl(defaultTemplateFile);
      return loadTemplate(localRegistry, templateUrl);
    }
    catch (IOException exception) {
      // falls back to the default template below
    }
    catch (DisyIOException exception) {
      // falls back to the default template below
    }
    return loadDefaultTemplate(localRegistry);
  }

  private Report loadTemplate(IReportElementPersisterProvider<ReportLoadContext> localRegistry, URL templateUrl)
      throws IOException, DisyIOException {
    InputStream in = null;
    try {
      in = templateUrl.openStream();
      // The stream opened above is closed in finally whether reading succeeds or throws.
      return new ReportReader(localRegistry).readFrom(in, null, null, RepositoryReference.CENTRAL_ROOT_REPOSITORY,
          DataSourceCategory.NONE);
    }
    finally {
      IOUtilities.close(in);
    }
  }

  private Report loadDefaultTemplate(IReportElementPersisterProvider<ReportLoadContext> localRegistry) {
    // Any exception from this URL is logged as a warning, and the bundled classpath template is
    // tried instead.
    if (defaultUrl != null) {
      try {
        return loadTemplate(localRegistry, defaultUrl);
      }
      catch (Exception exception) {
        logger.warn("Could not load from configured default template.", exception);
      }
    }
    return loadDefaultTemplateFromClassPath(localRegistry);
  }

  private Report loadDefaultTemplateFromClassPath(IReportElementPersisterProvider<ReportLoadContext> localRegistry) {
    try {
      final URL templateUrl = new URL(TEMPLATE_URL_STRING);
      return loadTemplate(localRegistry, templateUrl);
    }
    catch (Exception exception) {
      logger.error("Could not load default template.", exception);
    }
    // The last resort, so callers get a Report even when no template can be read.
    return new Report();
  }

  /**
   * Setting null turns the configured URL source off again.
   */
  public void setDefaultUrl(URL templateUrl) {
    this.defaultUrl = templateUrl;
  }
}
