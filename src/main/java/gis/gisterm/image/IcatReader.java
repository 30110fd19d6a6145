/*
 * Loads the image tiles listed by an image catalog query and picks the source from the query. A
 * file path ending in .dbf reads a dBase catalog, an icat address with the http protocol scans web
 * directory listings, and anything else scans a local directory tree. Each case joins the
 * directory part of the icat address with the query's file path. For the two directory scans, a
 * non-empty result is also written back to the query as its image file path.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

public class IcatReader {

  private static Logger logger = Logging.getLogger(IcatReader.class);

  public static List<ImageTile> handleIcatUrl(ImageCatalogQuery rasterCatalogQuery)
      throws MalformedURLException, IOException {
    String icatFilename = rasterCatalogQuery.getIcatFilename().trim();
    if (rasterCatalogQuery.getFilePath() == null) {
      throw new IOException("Filename not set in RasterCatalogQuery.");
    }
    String filename = rasterCatalogQuery.getFilePath().trim();
    logger.debug("Reading from icat " + icatFilename + " with file " + filename);

    // A dbf path takes priority over the protocol check below, even when the icat address is an
    // http URL.
    if(filename.endsWith(".dbf")) {
        return handleDbFileBasedCatalog(icatFilename, rasterCatalogQuery.getFilePath());
    }

    // herausfinden, ob Adresse eine URL ist oder nicht,
    // durch erzeugen eines URL-Objekts
    URL icatUrl = null;
    // Building a URL is only a probe here: a MalformedURLException leaves icatUrl null, which
    // selects the file branch.
    try {
      icatUrl = new URL(rasterCatalogQuery.getIcatFilename());
    }
    catch (MalformedURLException mfu) {
      // do never mind
    }
    // Only the exact protocol "http" selects the web branch; "https", "file" and plain paths all
    // go to the local scan.
    if (icatUrl != null && icatUrl.getProtocol().equals("http")) {
      // Zugriff mit http
      return handleUrlBasedIcatFile(rasterCatalogQuery);
    }
    // Zugriff mit file:
    return handleFileBasedCatalog(rasterCatalogQuery);
  }

    private static List<ImageTile> handleDbFileBasedCatalog(String icatFilename, String filename) {
        // For example, icat "file:/data/cat/index.icat" with "tiles.dbf" gives
        // "file:/data/cat/tiles.dbf", which createInputStream then opens as a URL.
        String file = getPathFromUrlFormattedString(icatFilename) + "/" + filename;
        logger.debug("ReadDbFileCatalog from  " + file);
        InputStream stream = null;
        try {
            stream = new BufferedInputStream(createInputStream(file));
            return ImageCatalogReader.createCatalogFromDbFile(stream, file);
        } catch (Exception exception) {
            logger.error("Error reading DbFile", exception);
        } finally {
            IOUtilities.close(stream);
        }
        // Read errors are logged and null is returned, so callers must cope with null as well as
        // with an empty list.
        return null;
    }


  private static InputStream createInputStream(String filename) throws IOException {
    try {
      // The name is tried as a URL first, and only a name that does not parse as a URL is opened
      // as a local file.
      return new URL(filename).openStream();
    } catch (MalformedURLException exception) {
      return new FileInputStream(filename);
    }
  }

    private static Vector handleFileBasedCatalog(ImageCatalogQuery query) throws IOException {
    String icatFilename = query.getIcatFilename();
    // Drops the five characters of a leading "file:", if present.
    String relevantIcatFilename =
        icatFilename.startsWith("file:") ? icatFilename.substring(5) : icatFilename;

    // Verzeichnispfad aus der Icat-Adresse extrahieren
    String path = getPathFromUrlFormattedString(relevantIcatFilename) + "/" + query.getFilePath();

    // For example, "file:/data/cat/index.icat" with file path "tiles" scans the directory
    // "/data/cat/tiles".
    logger.debug("Catalog path " + path);
    Vector cat = ImageCatalogReader.createCatalog(path);
    if (cat != null && cat.size() != 0) {
      // The "file:" prefix is put back so that the stored image path is again a URL string.
      query.setImageFilePath("file:" + path);
    }
    return cat;
  }

  private static Vector handleUrlBasedIcatFile(ImageCatalogQuery query)
      throws MalformedURLException, IOException {
    // Webadresse
    URL newURL = new URL(
        getPathFromUrlFormattedString(query.getIcatFilename()) + query.getFilePath().substring(1));
    logger.debug("Catalog url " + newURL);
    Vector cat = ImageCatalogReader.createCatalog(newURL);
    if (cat != null && cat.size() != 0) {
      // Stores the URL's string form, but only when at least one tile was found.
      query.setImageFilePath("" + newURL);
    }

    return cat;
  }

  // schneidet den Dateinamen von der Verzeichnisangabe ab
  private static String getPathFromUrlFormattedString(String filename) {
    // 47 is the character code of '/', so this keeps everything before the last slash. A name
    // without a slash makes lastIndexOf return -1, and substring then throws a
    // StringIndexOutOfBoundsException.
    return filename.substring(0, filename.lastIndexOf(47));
  }
}
