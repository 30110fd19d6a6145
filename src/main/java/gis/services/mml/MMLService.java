/*
 * Static entry points that wrap a File in a FileResource or a URL in a UrlResource, pass Readers
 * and SAX InputSources on as they are, and forward each load or save of a map or legend to one
 * shared persistence facade. No method keeps state of its own. Every method reads the static
 * persistenceFacade field, so that field must be set before the first call. The overloads that
 * load into an existing map model differ mainly in whether the map extent is adapted. Two of them
 * go through MapPersistenceUtilities instead of calling the facade directly.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.NullMapModelThemeAddContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.persistence.MapPersistenceUtilities;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gistermserver.abstraction.legend.Legend;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.xml.sax.InputSource;

/**
 * MMLService
 * 
 * Der MMLService dient zum Laden und Speichern von GisTerm Karten und Legenden.
 * Die Methoden der Klasse akzeptieren File-Objekte sowie Streams und URLs und
 * delegieren an die {@link IMapPersistence}.
 * 
 * @deprecated Use {@link IMapPersistence} instead.
 */
@Deprecated
public class MMLService extends AbstractGisTermService {

  /**
   * Shared by every static method and by all instances. It is public and mutable and is never
   * assigned in this class, so it must be stored here before any call; otherwise each call fails
   * with a NullPointerException when the field is dereferenced.
   */
  public static IMapPersistence persistenceFacade;

  /**
   * This constant is what getServiceName returns, so it is the name the service reports for
   * itself.
   */
  public static final String MML_SERVICE_NAME = "MMLService";

  public MMLService() {
    super();
  }

  /**
   * Wraps the File in a FileResource before delegating, and no file is opened in this method
   * itself.
   */
  public static Legend loadLegend(File file) throws IOException, MMLParseException, FileNotFoundException {
    return persistenceFacade.loadLegend(new FileResource(file));
  }

  static public Legend loadLegend(InputSource is) throws MMLParseException {
    return persistenceFacade.loadLegend(is);
  }

  /**
   * Wraps the Reader in a SAX InputSource so that it reaches the same facade overload as
   * loadLegend(InputSource).
   */
  public static Legend loadLegend(Reader stream) throws MMLParseException {
    return persistenceFacade.loadLegend(new InputSource(stream));
  }

  public static IMapModel loadMap(File file) throws IOException, MMLParseException {
    return persistenceFacade.loadMap(new FileResource(file));
  }

  /**
   * Unlike the File and URL overloads, the Reader is passed on to the facade unwrapped.
   */
  public static IMapModel loadMap(Reader reader) throws MMLParseException, IOException {
    return persistenceFacade.loadMap(reader);
  }

  public static IMapModel loadMap(URL url) throws IOException, MMLParseException {
    return persistenceFacade.loadMap(new UrlResource(url));
  }

  /**
   * This loads into the given model instead of returning a new one, and it always adapts the
   * extent, whereas loadToMap(URL, IMapModel) passes false for the same input.
   */
  public static void loadMap(URL url, IMapModel mapModel) throws IOException, MMLParseException {
    persistenceFacade.loadToMap(new UrlResource(url), mapModel, true);
  }

  /**
   * Laedt die Karte aus der Datei in das uebergebene Kartenmodell.
   * 
   * @deprecated Bitte verwende public static void
   *             performLoadToMap(Component, File, IMapModel,
   *             IMapModelThemeAddContext)
   */
  @Deprecated
  public static void loadToMap(File file, IMapModel mapModel) throws IOException, MMLParseException {
    // Goes through MapPersistenceUtilities instead of the facade directly, with no parent
    // component and a NullMapModelThemeAddContext, so it behaves like performLoadToMap(null, file,
    // mapModel, new NullMapModelThemeAddContext()).
    FileResource resource = new FileResource(file);
    MapPersistenceUtilities.performLoadToMap(null, persistenceFacade, resource, mapModel,
        new NullMapModelThemeAddContext());
  }

  public static void loadToMap(File file, IMapModel mapModel, boolean adaptExtent) throws IOException,
      MMLParseException {
    persistenceFacade.loadToMap(new FileResource(file), mapModel, adaptExtent);
  }

  public static void loadToMap(Reader reader, IMapModel mapModel) throws MMLParseException, IOException {
    // Without an explicit flag, the Reader and URL variants keep the model's current extent by
    // passing false.
    persistenceFacade.loadToMap(reader, mapModel, false);
  }

  public static void loadToMap(Reader reader, IMapModel mapModel, boolean adaptExtent) throws IOException,
      MMLParseException {
    persistenceFacade.loadToMap(reader, mapModel, adaptExtent);
  }

  public static void loadToMap(URL url, IMapModel mapModel) throws IOException, MMLParseException {
    persistenceFacade.loadToMap(new UrlResource(url), mapModel, false);
  }

  public static void loadToMap(URL url, IMapModel mapModel, boolean adaptExtent) throws IOException,
      MMLParseException {
    persistenceFacade.loadToMap(new UrlResource(url), mapModel, adaptExtent);
  }

  /**
   * @deprecated 
   *             Bitte die neue Methode von {@link MapPersistenceUtilities}
   *             verwenden.
   */
  @Deprecated
  public static void performLoadToMap(
      Component parentComponent,
      File file,
      IMapModel mapModel,
      IMapModelThemeAddContext mapModelThemeAddContext) throws IOException, MMLParseException {
    // Takes the same path as the two-argument loadToMap(File, IMapModel), but here the caller
    // chooses the parent component and the theme add context.
    FileResource resource = new FileResource(file);
    MapPersistenceUtilities.performLoadToMap(parentComponent, persistenceFacade, resource, mapModel,
        mapModelThemeAddContext);
  }

  public static void saveLegend(ILayerLegend legend, File file) throws IOException {
    persistenceFacade.saveLegend(legend, file);
  }

  public static void saveLegend(ILayerLegend legend, Writer writer) throws IOException {
    persistenceFacade.saveLegend(legend, writer);
  }

  public static String saveMapWithLegend(IMapModel mapModel, File file) throws IOException {
    // Returns whatever String the facade produces, and this method adds nothing to it.
    return persistenceFacade.saveMapWithLegend(mapModel, file);
  }

  public static String saveMapWithLegend(IMapModel mapModel, Writer writer) throws IOException {
    return persistenceFacade.saveMapWithLegend(mapModel, writer);
  }

  @Override
  public String getServiceName() {
    return MML_SERVICE_NAME;
  }
}
