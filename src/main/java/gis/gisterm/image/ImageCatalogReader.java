/*
 * Builds catalogs of georeferenced image tiles from three sources: a local directory tree, the
 * HTML directory listings of a web server, and a dBase record stream. In both directory forms,
 * each raster file is paired with a world file of the same base name. The world file is parsed
 * against the image's pixel size to get the tile's extent, and rotated placements are rejected.
 * Both directory walks recurse into every subdirectory, scanning a directory's files before
 * descending. A single tile that fails is logged (and, for URLs, also shown to the user) and
 * skipped, so a catalog holds only the tiles that loaded.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.IWorldFileContents;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;
import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.gisterm.image.WorldFileFormatException;
import de.gallanix.gis.gisterm.image.WorldFileParser;
import de.gallanix.lib.io.EncodingType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import gis.gisterm.GIStermModule;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBConsumer;
import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.DBFileStreamAccess;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogReader {

  private final static Logger logger = Logging.getLogger(ImageCatalogReader.class);

  /**
   * These filters are shared. The URL scan calls accept with a null directory, so both filters
   * must decide by file name alone.
   */
  private final static FilenameFilter rasterFilter = new ImageFiltering.ImageFilenameFilter();
  private final static FilenameFilter worldFilter = new ImageFiltering.WorldFilenameFilter();

  private static IWorldImageLocation getWorldLocation(final Reader worldFile,
      final Dimension imageSize)
      throws IOException,
      WorldFileFormatException {
    // The parsed world file needs the image's pixel size before it can yield a placed world
    // location.
    final IWorldFileContents worldFileContents = WorldFileParser.parse(worldFile);
    return worldFileContents.getWorldLocation(imageSize);
  }

  // prueft ob fuer alle Rasterbilder auch world-Dateien existieren
  private static void checkFiles(final Vector<ImageTile> catalog, final File directory) {
    final String[] rasterFiles = directory.list(rasterFilter);
    final String[] worldFiles = directory.list(worldFilter);
    // File.list returns null when the path is not a readable directory; in that case nothing is
    // added.
    if (rasterFiles == null || worldFiles == null) {
      return;
    }
    for (int i = 0; i < rasterFiles.length; i++) {
      try {
        // Each raster is matched on its own, so one broken pair is logged while the others still
        // load.
        final ImageTile tile = getImageTile(worldFiles, directory, rasterFiles[i]);
        if (tile != null) {
          catalog.add(tile);
        }
      }
      catch (final IOException e) {
        logger.warn("Unable to get raster image.", e);
      }
      catch (final WorldFileFormatException e) {
        logger.warn("Unable to read world file.", e);
      }
    }
  }

  private static boolean haveEqualFileNameBase(final String firstFileName,
                                               final String secondFileName) {
    // Bases are compared case-insensitively: "Tile1.TIF" and "tile1.tfw" both reduce to a matching
    // "tile1". A name without a dot makes lastIndexOf return -1, and substring then throws.
    final String firstBase = firstFileName.substring(0, firstFileName.lastIndexOf('.'));
    final String secondBase = secondFileName.substring(0, secondFileName.lastIndexOf('.'));
    return firstBase.equalsIgnoreCase(secondBase);
  }

    private static ImageTile getImageTile(final String[] worldFiles, final File directory,
                                          final String rasterFileName) throws IOException, WorldFileFormatException {
    // The first world file with a matching base wins; later matches are not examined.
    for (int i = 0; i < worldFiles.length; i++) {
        if (!haveEqualFileNameBase(worldFiles[i], rasterFileName)) {
        continue;
      }
      final File rasterFile = new File(directory, rasterFileName);
      // Here the raster is loaded only to learn its width and height, which the world file parsing
      // needs.
      final IImageRepresentation image = Imaging.getDefault().loadImage(rasterFile);
      final File worldFile = new File(directory, worldFiles[i]);
      final IWorldImageLocation worldLocation;
      // try-with-resources closes the world file reader even when parsing fails.
      try (Reader worldFileReader = new BufferedReader(new FileReader(worldFile))) {
        worldLocation = getWorldLocation(worldFileReader,
                                         new Dimension(image.getWidth(),
                                                       image.getHeight()));
      }
      if (worldLocation.isRotated()) {
        // A tile is described only by an extent box, so a rotated placement is refused with a
        // format error that goes to the caller.
        throw new WorldFileFormatException("rotated tiles not supported");
      }
      final IWorldBox box = worldLocation.getExtent();
      return new ImageTile(box, rasterFile);
    }
    // Null means that no world file shares the raster's base name.
    return null;
    }

    /**
     * Public entry point for a single raster: it lists the directory's world files and reuses the
     * shared matcher; null results and exceptions reach the caller unchanged.
     */
    public static ImageTile getImageTile(final String path, final String rasterFileName)
      throws IOException,
      WorldFileFormatException {
    if (path == null) {
      throw new IllegalArgumentException("path is null");
    }
    if (rasterFileName == null) {
      throw new IllegalArgumentException("rasterFileName is null");
    }
    final String[] worldFiles = new File(path).list(worldFilter);
    // Unlike in checkFiles, an unreadable directory is an error here rather than an empty result.
    if (worldFiles == null) {
      throw new IOException("Not a readable directory: " + path);
    }
    return getImageTile(worldFiles, new File(path), rasterFileName);
  }

  private static void checkDirectories(final Vector<ImageTile> catalogTiles, final File directory) throws IOException {
    // Depth-first walk: each subdirectory's own files are scanned, then its subdirectories. The
    // start directory's files are handled by createCatalog.
    final String[] directories = directory.list(new ImageFiltering.DirectoryFilter());
    if (directories == null) {
      return;
    }
    for (int i = 0; i < directories.length; i++) {
      final File newDirectory = new File(directory, directories[i]);
      checkFiles(catalogTiles, newDirectory);
      checkDirectories(catalogTiles, newDirectory);
    }
  }

    public static Vector<ImageTile> createCatalog(final String path) throws IOException {
        return createCatalog(new File(path));
    }

    public static Vector<ImageTile> createCatalog(final File directory) throws IOException {
    // A path that is not a directory is rejected before any scanning.
    Ensure.ensureArgumentTrue("File must be a directory.", directory.isDirectory());
    logger.debug("Catalog created via path: " + directory);
      final Vector<ImageTile> catalog = new Vector<ImageTile>();
    // Top-level files come first, then the tree below, and the order of tiles in the Vector
    // follows this walk.
    checkFiles(catalog, directory);
    checkDirectories(catalog, directory);
    logger.debug("Catalog's size: " + catalog.size());
    return catalog;
    }

    public static Vector<ImageTile> createCatalog(final URL url) throws IOException {
    logger.debug("Catalog created via url: " + url);
      final Vector<ImageTile> catalog = new Vector<ImageTile>();
    // Each listing page is fetched twice per level: once for file names and once for subdirectory
    // names.
    checkFiles(catalog, url);
    checkDirectories(catalog, url);
    logger.debug("Catalog's size: " + catalog.size());
    return catalog;
    }

    public static List<ImageTile> createCatalogFromDbFile(InputStream stream, final String dbfFilename) {
        // A record that fails to convert comes back as null and is skipped. A read error stops
        // reading and is logged at debug level, but the tiles collected so far are still returned.
        final RasterCatalog catalog = new RasterCatalog();
        try {
            // The stream is not closed here; the caller keeps ownership of it.
            DBFileStreamAccess dbAccess = new DBFileStreamAccess(stream, EncodingType.SYSTEM);
            dbAccess.readFile(new DBConsumer() {
                public void consume(DBEntity entity) {
                    ImageTile imageTile = DbEntityConverter.convert(entity, dbfFilename);
                    if (imageTile != null) {
                        catalog.addTile(imageTile);
                    }
                }
            });
        } catch (ArcShapeException exception) {
            logger.debug("Error reading image catalog",  exception);
        }

        // Always returns a new list and never null, even when reading failed.
        return new ArrayList<ImageTile>(catalog.getTiles());
    }

    private static void checkDirectories(final Vector<ImageTile> catalog, final URL url)
      throws IOException {
    // ArrayList fuer die Namen der enthaltenen Unterverzeichnisse
    final ArrayList<String> directories = new ArrayList<String>();

    // The whole listing is read and closed before any recursion starts.
    final InputStreamReader htmlseite = new InputStreamReader(url.openStream());
    try {

    // Namen der Unterverzeichnisse zusammensuchen
    String htmltag = readHtmlTag(htmlseite);
    while (htmltag.length() != 0) {
      if (htmltag.toLowerCase().startsWith("<a href=")) {
        String directoryname = htmltag;
        // Teilstring hinter dem ersten " die zweite " ab dem 11. Zeichen haengt an deren Namen
        directoryname = htmltag.substring(htmltag.indexOf("\"") + 1, htmltag.indexOf("\"", 10));
        // Absolute links, query links and any name containing a dot count as non-directories, so
        // subdirectory names must be free of dots.
        if (!directoryname.startsWith("/")
            && !directoryname.startsWith("?")
            && directoryname.indexOf(".") == -1) {
          directories.add(directoryname);
        }
      }
      htmltag = readHtmlTag(htmlseite);
    }
    }
    finally {
      htmlseite.close();
    }

    // neue URLs fuer jedes Unterverzeichnis bilden und pruefen
    for (int i = 0; i < directories.size(); i++) {
      final URL newURL = new URL(url + "/" + directories.get(i));
      // As in the local walk, a subdirectory's files are scanned before its own subdirectories.
      checkFiles(catalog, newURL);
      checkDirectories(catalog, newURL);
    }
  }

    private static void checkFiles(final List<ImageTile> catalog,
                                   final URL url) throws IOException {
      final ArrayList<String> worldFiles = new ArrayList<String>();
      final ArrayList<String> rasterFiles = new ArrayList<String>();
    final InputStreamReader htmlseite = new InputStreamReader(url.openStream());
    try {

    // Namen von Welt- und Rasterdateien zusammensuchen
    String htmltag = readHtmlTag(htmlseite);
    while (htmltag.length() != 0) {
      if (htmltag.toLowerCase().startsWith("<a href=")) {
          // Uses the same quote extraction as checkDirectories, but keeps dotted names, since
          // files are what is wanted here.
          final String filename = htmltag.substring(htmltag.indexOf("\"") + 1, htmltag.indexOf("\"", 10));
        if (filename.startsWith("/") || filename.startsWith("?")) {
          // absolute and query links are skipped
        }
        else {
          // A name that both filters accept is listed only as a raster.
          if (rasterFilter.accept(null, filename)) {
            rasterFiles.add(filename);
          }
          else if (worldFilter.accept(null, filename)) {
            worldFiles.add(filename);
          }
        }
      }
      htmltag = readHtmlTag(htmlseite);
    }
    }
    finally {
      htmlseite.close();
    }

    // Every world file is compared with every raster, and the base names must match exactly,
    // including case, unlike the case-insensitive local match.
    for (int i = 0; i < worldFiles.size(); i++) {
      for (int j = 0; j < rasterFiles.size(); j++) {

        final String world = worldFiles.get(i).substring(0, worldFiles.get(i).lastIndexOf('.'));
        final String raster = rasterFiles.get(j).substring(0, rasterFiles.get(j).lastIndexOf('.'));
          final String worldFileUrl = url + worldFiles.get(i);
          final String rasterFileUrl = url + rasterFiles.get(j);
        if (world.equals(raster)) {
          try {
            // Den Rasterdateien entsprechende Welten-Kvn-Datei gefunden
              final URL rasterURL = new URL(rasterFileUrl);
            // RasterImage muss bestimmt werden
              final IImageRepresentation image = Imaging.getDefault().loadImage(rasterURL);
            // erzeugt die W-Kvn-Datei
              final URL worldURL = new URL(worldFileUrl);

              final IWorldImageLocation worldLocation;
              try (Reader worldFileReader = new BufferedReader(new InputStreamReader(worldURL.openStream()))) {
                worldLocation = ImageCatalogReader.getWorldLocation(worldFileReader, image.getSize());
              }
            if (worldLocation.isRotated()) {
              throw new WorldFileFormatException("Rotated tiles are not supported.");
            }
              final ImageTile tile = new ImageTile(worldLocation.getExtent(), rasterURL);
            catalog.add(tile);
          }
          catch (final WorldFileFormatException e) {
            logger.error("Unable to read worldfile:" + worldFileUrl, e);
            GIStermModule.getMessageIndicator().showMessage(new Message(
                              "Fehlerhafte Bildbeschreibungsdatei",
                                                                        "Die Bildbeschreibungsdatei: " + worldFileUrl
                                                                            + " konnte nicht geladen werden. Ungültiges Format.",
                                                                        e));
          }
          catch (final Exception e) {
            logger.error("Unable to read file:" + rasterFileUrl, e);
            GIStermModule.getMessageIndicator().showMessage(new Message(
                              "Fehlerhaftes Bild",
                                                                        "Das Bild: " + rasterFileUrl
                                                                            + " konnte nicht geladen werden. Ungültiges Bildformat.",
                                                                        e));
          }
        }
      }
    }
  }

    /**
     * Returns the next tag from '<' through '>', or "" at end of input or on a read error; callers
     * stop reading on "".
     */
    private static String readHtmlTag(final InputStreamReader input) {
    String htmltag = "<";
    try {
      // bis zu eckigen Klammer
      int inputchar = (char) input.read();
      while (inputchar != '<' && inputchar != -1) {
        inputchar = input.read();
      }
      // Text between tags is skipped, and finding no further '<' means there are no more tags.
      if (inputchar == -1) {
        return "";
      }
      // Tag zusammensuchen
      inputchar = input.read();
      while (inputchar != '>' && inputchar != -1) {
        htmltag += (char) inputchar;
        inputchar = input.read();
      }
      // The closing character is appended as well, so a complete tag such as <a href="x"> is
      // returned whole.
      htmltag += (char) inputchar;
    }
    catch (final IOException e) {
      return "";
    }
    return htmltag;
  }
}
