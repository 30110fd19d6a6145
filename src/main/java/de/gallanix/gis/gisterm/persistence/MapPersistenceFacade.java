/*
 * Loads and saves maps and legends in MML, all bound to one configuration. Parsing is delegated to
 * MMLParser and LegendHandler, and writing to MMLSerializer and LegendSerializer. The loading
 * overloads funnel from resources through readers to one reader-based loadToMap, which also turns
 * failed layer data providers into a parse error. The saving overloads funnel from files through
 * writers, and map saving collects its problems in an ErrorAggregator and returns them as text.
 * The navigator-property overloads run the same load on a temporary facade whose configuration is
 * decorated.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.repository.persistence.AbstractRepositoryParser;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.mml.LegendHandler;
import gis.services.mml.LegendSerializer;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLParser;
import gis.services.mml.MMLSerializer;
import gis.services.mml.NavigationPropertiesMapPersistenceConfigurationDecorator;
import gis.services.persistence.DocumentWriter;
import gis.services.persistence.layer.xml.save.IMapSaveContext;
import gis.services.persistence.layer.xml.save.MapSaveContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;

public class MapPersistenceFacade implements IMapPersistence {

  private final static Logger logger = Logging.getLogger(MapPersistenceFacade.class);

  /**
   * Pulls the full configuration from the platform's modules, so special layers and joins can be
   * persisted.
   */
  public static IMapPersistence createFacade(ICadenzaPlatform platform) {
    final MapPersistenceConfiguration persistenceConfiguration = MapPersistenceUtilities
        .createMapPersistenceConfiguration(platform);
    return new MapPersistenceFacade(persistenceConfiguration);
  }

  /**
   * This map persistence facade only has an empty configuration. Will not be able to load Special-Layer or Joins
   * whatsoever.
   */
  public static IMapPersistence createPlatformlessFacade() {
    return new MapPersistenceFacade(MapPersistenceConfiguration.createNullInstance());
  }

  private final IMapPersistenceConfiguration configuration;

  public MapPersistenceFacade(IMapPersistenceConfiguration configuration) {
    // Rejecting null here lets every method use the configuration without checks.
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  public IMapPersistenceConfiguration getConfiguration() {
    return configuration;
  }

  public Legend loadLegend(InputSource inputSource) throws MMLParseException {
    final LegendHandler lmlParser = new LegendHandler();
    // A new LegendHandler for each call; its untyped parse result is cast to Legend.
    return (Legend) lmlParser.parse(inputSource);
  }

  public Legend loadLegend(IResource resource) throws IOException, MMLParseException {
    Reader reader = null;
    try {
      // InputStreamReader without a charset decodes with the platform default charset. The reader
      // is closed in finally.
      reader = new InputStreamReader(resource.openStream());
      return loadLegend(reader);
    }
    finally {
      IOUtilities.close(reader);
    }
  }

  public Legend loadLegend(Reader reader) throws MMLParseException {
    return loadLegend(new InputSource(reader));
  }

  public IMapModel loadMap(IResource resource) throws IOException, MMLParseException {
    // The new model is loaded with affectsWYSIWYG set to true. On errors the exception propagates
    // instead of the model being returned.
    final BasicMapModel mapModel = new BasicMapModel();
    loadToMap(resource, mapModel, true);
    return mapModel;
  }

  public IMapModel loadMap(Reader reader) throws IOException, MMLParseException {
    final BasicMapModel mapModel = new BasicMapModel();
    loadToMap(reader, mapModel, true);
    return mapModel;
  }

  public void loadToMap(IResource resource, IMapModel mapModel, boolean affectsWYSIWYG) throws IOException,
      MMLParseException {
    Reader reader = null;
    try {
      reader = new InputStreamReader(resource.openStream());
      loadToMap(reader, mapModel, affectsWYSIWYG);
    }
    catch (MMLParseException e) {
      throw new MMLParseException("Error loading mml from resource '" + resource + "': " + e.getMessage(), e);
    }
    catch (IOException e) {
      throw new IOException("Error loading mml from resource '" + resource + "': " + e.getMessage(), e);
    }
    finally {
      IOUtilities.close(reader);
    }
  }

  public void loadToMap(Reader reader, IMapModel mapModel, boolean affectsWYSIWYG) throws MMLParseException,
      IOException {
    // The parser fills mapModel directly and returns the errors it met, rather than throwing on
    // each one.
    final ErrorAggregator errors = new MMLParser(configuration).parse(reader, mapModel, affectsWYSIWYG);
    // A layer can parse correctly and still have a FAILED data provider. Such messages go into the
    // same aggregator, so they fail the load too.
    MapPersistenceUtilities.collectErrorsFromThemes(mapModel.getThemeModel(), errors);
    if (errors.hasErrors()) {
      // The exception is built with mapModel, which by now holds everything the parser added.
      throw new MMLParseException(errors.getErrorMessage(), mapModel);
    }
  }

  public void saveLegend(ILayerLegend legend, File file) throws IOException {
    // FileWriter uses the default charset and creates or truncates the file before saving, so a
    // null legend leaves an empty file.
    final BufferedWriter writer = new BufferedWriter(new FileWriter(file));
    try {
      saveLegend(legend, writer);
    }
    finally {
      IOUtilities.close(writer);
    }
  }

  public void saveLegend(ILayerLegend legend, Writer writer) throws IOException {
    // A null legend is logged and skipped, without writing anything or throwing.
    if (legend == null) {
      logger.error("Given legend is null. Stop.");
      return;
    }
    final Document document = DocumentHelper.createDocument();
    try {
      document.add(new LegendSerializer().createSerializedLegendElement(legend));

    }
    catch (NullPointerException ex) {
      logger.debug(ex);
      throw new IOException("Legend serialization failed: " + ex.getMessage(), ex);
    }
    final XMLWriter documentWriter = new XMLWriter(writer, OutputFormat.createPrettyPrint());
    documentWriter.write(document);
    // Flushes but does not close, so the writer stays with the caller.
    writer.flush();
  }

  public String saveMapWithLegend(IMapModel mapModel, File file) throws IOException {
    final BufferedWriter writer = new BufferedWriter(new FileWriter(file));
    try {
      return saveMapWithLegend(mapModel, writer);
    }
    finally {
      IOUtilities.close(writer);
    }
  }

  public String saveMapWithLegend(IMapModel mapModel, Writer writer) throws IOException {
    final Document document = DocumentHelper.createDocument();
    final ErrorAggregator error = new ErrorAggregator();
    // A dom4j Document is a Branch, so the map becomes the document's content. Problems are
    // appended to error rather than thrown.
    saveMap(document, mapModel, new MapSaveContext(configuration, error));
    new DocumentWriter().writeMml(document, writer);
    // The document is written regardless; serialization problems come back only through this
    // returned text.
    return error.getErrorMessage();
  }

  public void saveMap(Branch parent, IMapModel mapModel, IMapSaveContext saveOptions) {
    try {
      new MMLSerializer(configuration.getResourceResolver()).serialize(parent, mapModel, saveOptions);
    }
    catch (NullPointerException e) {
      logger.debug(e);
      saveOptions.appendErrorMessage("Map serialization failed: " + e.getMessage());
    }
  }

  public void loadToMap(INavigatorPropertyProvider propertyProvider, IResource resource, IMapModel mapModel,
      boolean affectsWYSIWYG) throws IOException {
    try {
      // Delegates to a throwaway facade with a decorated configuration, leaving this facade's
      // configuration unchanged.
      withNavigatorProperties(propertyProvider).loadToMap(resource, mapModel, affectsWYSIWYG);
    }
    catch (MMLParseException e) {
      // MMLParseException becomes an IOException with the same message and the original as cause,
      // matching the narrower throws clause.
      throw new IOException(e.getMessage(), e);
    }
  }

  public void loadToMap(INavigatorPropertyProvider propertyProvider, Reader reader, IMapModel mapModel,
      boolean affectsWYSIWYG) throws IOException {
    try {
      withNavigatorProperties(propertyProvider).loadToMap(reader, mapModel, affectsWYSIWYG);
    }
    catch (MMLParseException e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  /**
   * A facade on this configuration whose resource resolver resolves navigator properties first;
   * undefined properties are logged.
   */
  private MapPersistenceFacade withNavigatorProperties(INavigatorPropertyProvider propertyProvider) {
    return new MapPersistenceFacade(new NavigationPropertiesMapPersistenceConfigurationDecorator(
        configuration, propertyProvider, AbstractRepositoryParser.createErrorHandler()));
  }
}
