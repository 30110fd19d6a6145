/*
 * Opens the .shp, .shx, .dbf and optional .prj streams of a shapefile named by a base URL string
 * without extension, and hands them to a ShapefileStreamAccess. The other methods delegate to that
 * object: readHeader returns bounding box, shape type, attribute info and WKT, while hasNext and
 * next step through the records. close releases all four streams. If the constructor fails
 * partway, the streams already opened are closed before the exception leaves.
 */
package de.gallanix.gis.shapefile.input;

import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.ShapeFileHeaderData;
import gis.shared.shapefile.ShapefileStreamAccess;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class ShapefileInput implements Closeable {

  private final static Logger logger = Logging.getInternalLogger(ShapefileInput.class);

  private final InputStream shpStream;
  private final InputStream shxStream;
  private final InputStream dbfStream;
  private final InputStream projectionStream;
  private final ShapefileStreamAccess streamAccess;

  /**
   * The suffixes are appended verbatim, so a base of file:/data/roads opens file:/data/roads.shp,
   * .shx and .dbf.
   */
  public ShapefileInput(String baseUrlString) throws IOException, ArcShapeException {
    // This is set only after every stream and the stream access exist, so any exception, including
    // ArcShapeException from ShapefileStreamAccess, leads the finally block to close what was
    // opened.
    boolean opened = false;
    try {
      shpStream = openInputStream(new URL(baseUrlString + ".shp"));
      shxStream = openInputStream(new URL(baseUrlString + ".shx"));
      dbfStream = openInputStream(new URL(baseUrlString + ".dbf"));
      // The projection is optional: when it cannot be opened, null is passed on to
      // ShapefileStreamAccess instead of failing construction.
      projectionStream = openProjectionStream(baseUrlString);
      streamAccess = new ShapefileStreamAccess(shpStream, shxStream, dbfStream, projectionStream);
      opened = true;
    }
    finally {
      if (!opened) {
        // Fields not yet assigned are still null, which IOUtilities.close skips.
        close();
      }
    }
  }

  /**
   * This catches every exception, including a malformed URL or a missing file, logs it at debug
   * level and returns null.
   */
  private InputStream openProjectionStream(String baseUrlString) {
    try {
      return openInputStream(new URL(baseUrlString + ".prj"));
    }
    catch (Exception e) {
      logger.debug("No Projection stream found for " + baseUrlString + ": " + e.getMessage());
      return null;
    }
  }

  /**
   * File URLs are opened as a FileInputStream through FileUtils.toFile, and any other URL through
   * URL.openStream. Both are wrapped in a BufferedInputStream.
   */
  private InputStream openInputStream(URL url) throws IOException {
    if (UrlUtilities.isFileUrl(url)) {
      File file = FileUtils.toFile(url);
      FileInputStream stream = new FileInputStream(file);
      return new BufferedInputStream(stream);
    }
    InputStream stream = url.openStream();
    return new BufferedInputStream(stream);
  }

  @Override
  public void close() {
    IOUtilities.close(shpStream);
    IOUtilities.close(shxStream);
    IOUtilities.close(dbfStream);
    IOUtilities.close(projectionStream);
  }

  /**
   * The attribute info and WKT are read first, then the box and shape type, and all four are
   * combined into one ShapeFileHeaderData.
   */
  public ShapeFileHeaderData readHeader() throws ArcShapeException {
    DBInfo attributeInfo = streamAccess.getDBInfo();
    String wkt = streamAccess.getWkt();
    return new ShapeFileHeaderData(
        streamAccess.getArcBox(),
        streamAccess.getShapeTypeEnum(),
        attributeInfo, wkt);
  }

  public ArcDBEntity next() {
    return streamAccess.readArcDBEntity();
  }

  public boolean hasNext() throws ArcShapeException, IOException {
    return streamAccess.hasNext(null);
  }
}
