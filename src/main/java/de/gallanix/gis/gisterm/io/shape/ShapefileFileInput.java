/*
 * Opens the main, index and attribute streams of a shapefile, plus an optional projection stream,
 * and hands them to a ShapefileStreamAccess. All four come from URLs formed by appending an
 * extension to one base name. The caller owns the open streams and must call closeStreams when
 * done. If construction fails, the streams opened so far are closed before the exception
 * propagates.
 */
package de.gallanix.gis.gisterm.io.shape;

import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.ServiceUtilities;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapefileStreamAccess;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens the streams of a shapefile given by its base URL.
 */
public class ShapefileFileInput {

  private static final Logger logger = Logging.getLogger(ShapefileFileInput.class);

  private final InputStream shpStream;
  private final InputStream shxStream;
  private final InputStream dbfStream;
  private final InputStream projectionStream;

  private final ShapefileStreamAccess streamAccess;

  /**
   * fileName must be a URL string without extension; for example, file:/data/roads opens
   * file:/data/roads.shp. A malformed value fails with MalformedURLException, which is an
   * IOException.
   */
  public ShapefileFileInput(String fileName) throws IOException, ArcShapeException {
    boolean opened = false;
    try {
      shpStream  = ServiceUtilities.toInputStream(new URL(fileName + ".shp"));
      shxStream  = ServiceUtilities.toInputStream(new URL(fileName + ".shx"));
      dbfStream  = ServiceUtilities.toInputStream(new URL(fileName + ".dbf"));
      projectionStream = openProjectionStream(fileName);

      streamAccess = new ShapefileStreamAccess(shpStream, shxStream, dbfStream, projectionStream);
      opened = true;
    }
    finally {
      if (!opened) {
        // Fields not yet assigned are still null, which IOUtilities.close skips.
        closeStreams();
      }
    }
  }

  /**
   * A missing or unreadable .prj is not an error: it is logged at debug level and null is passed
   * on as the projection stream.
   */
  private InputStream openProjectionStream(String fileName) {
    try {
      return ServiceUtilities.toInputStream(new URL(fileName + ".prj"));
    }
    catch (Exception e) {
      logger.debug("No Projection stream found for " + fileName + ": " + e.getMessage());
      return null;
    }
  }

  public ShapefileStreamAccess getStreamAccess() {
    return this.streamAccess;
  }

  public void closeStreams() {
    IOUtilities.close(shpStream);
    IOUtilities.close(shxStream);
    IOUtilities.close(dbfStream);
    IOUtilities.close(projectionStream);
  }
}
