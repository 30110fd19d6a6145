/*
 * Opens the .shp, .shx and .dbf parts of a shapefile, plus an optional .prj, from a base URL
 * string without extension. It wraps them in a ShapefileStreamAccess, through which readHeader and
 * readContent read the header data and the records. If a required stream cannot be opened, the
 * constructor closes whatever it already opened and the exception propagates. The caller must
 * close the instance to release all four streams.
 */
package de.gallanix.gis.shapefile.input;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcConsumer;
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

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.apache.commons.io.FileUtils;

public class ShapefileFileInput implements Closeable {
  private static final Logger logger = Logging.getLogger(ShapefileFileInput.class);

  private final InputStream shpStream;
  private final InputStream shxStream;
  private final InputStream dbfStream;
  private final InputStream projectionStream;
  private final ShapefileStreamAccess streamAccess;

  public ShapefileFileInput(String baseUrlString) throws IOException, ArcShapeException {
    // The flag lets the finally block clean up only on failure, without catching and rethrowing
    // the exception.
    boolean opened = false;
    try {
      this.shpStream = openInputStream(new URL(baseUrlString + ".shp"));
      this.shxStream = openInputStream(new URL(baseUrlString + ".shx"));
      this.dbfStream = openInputStream(new URL(baseUrlString + ".dbf"));
      // The projection part is optional: when it is missing this field is null rather than
      // construction failing.
      this.projectionStream = openProjectionStream(baseUrlString);
      this.streamAccess = new ShapefileStreamAccess(shpStream, shxStream, dbfStream, projectionStream);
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
   * Any exception, such as a malformed URL or a missing file, is logged at debug level and turned
   * into null.
   */
  private InputStream openProjectionStream(String baseUrlString) {
    try {
      return openInputStream(new URL(baseUrlString + ".prj"));
    } catch (Exception e) {
      logger.debug("No Projection stream found for " + baseUrlString + ": " + e.getMessage());
      return null;
    }
  }


  /**
   * File URLs are converted to a File and read with a FileInputStream. Other URLs are read through
   * URL.openStream. Both kinds are wrapped in a buffer.
   */
  private InputStream openInputStream(URL url) throws IOException {
    if (UrlUtilities.isFileUrl(url)) {
      final File file = FileUtils.toFile(url);
      final FileInputStream stream = new FileInputStream(file);
      return new BufferedInputStream(stream);
    }
    
    // INFO: urls which are not of type file (e.g. http-Urls) are read via their own stream
    final InputStream stream = url.openStream();
    return new BufferedInputStream(stream);
  }

  public ShapefileStreamAccess getStreamAccess() {
    return streamAccess;
  }

  /**
   * Closes the four underlying streams directly.
   */
  @Override
  public void close() {
    IOUtilities.close(shpStream);
    IOUtilities.close(shxStream);
    IOUtilities.close(dbfStream);
    IOUtilities.close(projectionStream);
  }

  /**
   * Combines the bounding box, shape type, attribute info and projection WKT that the stream
   * access reports.
   */
  public ShapeFileHeaderData readHeader() throws ArcShapeException {
    final DBInfo attributeInfo = streamAccess.getDBInfo();
    final String wkt = streamAccess.getWkt();

    return new ShapeFileHeaderData(streamAccess.getArcBox(), streamAccess.getShapeTypeEnum(),
        attributeInfo, wkt);
  }

  /**
   * Convenience variant: no spatial filter, no cancellation and no progress reporting.
   */
  public void readContent(ArcConsumer consumer) throws ArcShapeException, InterruptedException {
    readContent(null, NonCancelable.getInstance(), consumer, new NullProgressMonitor());
  }

  public void readContent(
      IWorldBox sourceSrsWorldBox,
      ICancelable cancelable,
      ArcConsumer consumer,
      IProgressMonitor progressMonitor) throws ArcShapeException, InterruptedException {
    // The world box is passed as upper-left x, lower-right y, lower-right x, upper-left y. For
    // ulx=0, uly=10, lrx=5, lry=2 this gives ArcBox(0, 2, 5, 10). Without a box the whole file is
    // read.
    if (sourceSrsWorldBox != null) {
      streamAccess.readFile(
          consumer,
          new ArcBox(
              sourceSrsWorldBox.getUlx(),
              sourceSrsWorldBox.getLry(),
              sourceSrsWorldBox.getLrx(),
              sourceSrsWorldBox.getUly()),
          cancelable,
          progressMonitor);
    } else {
      streamAccess.readFile(consumer, cancelable, progressMonitor);
    }
  }
}
