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
   * The argument is a base URL without extension; the .shp, .shx and .dbf files are required and
   * their absence throws.
   */
  public ShapefileFileInput(String fileName) throws IOException, ArcShapeException {
    InputStream shp = null;
    InputStream shx = null;
    InputStream dbf = null;
    InputStream prj = null;
    boolean opened = false;
    try {
      shp  = ServiceUtilities.toInputStream(new URL(fileName + ".shp"));
      shx  = ServiceUtilities.toInputStream(new URL(fileName + ".shx"));
      dbf  = ServiceUtilities.toInputStream(new URL(fileName + ".dbf"));
      // The projection file is optional and may be null here.
      prj = openProjectionStream(fileName);

      streamAccess = new ShapefileStreamAccess(shp, shx, dbf, prj);
      opened = true;
    }
    finally {
      if (!opened) {
        IOUtilities.close(shp);
        IOUtilities.close(shx);
        IOUtilities.close(dbf);
        IOUtilities.close(prj);
      }
    }
    shpStream = shp;
    shxStream = shx;
    dbfStream = dbf;
    projectionStream = prj;
  }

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

  /**
   * Must be called by the owner once the stream access is no longer used; the streams are not
   * closed anywhere else.
   */
  public void closeStreams() {
    IOUtilities.close(shpStream);
    IOUtilities.close(shxStream);
    IOUtilities.close(dbfStream);
    IOUtilities.close(projectionStream);
  }
}
