/*
 * Builds an image catalog from a dbf table, one tile per record, and caches finished catalogs per
 * file in a shared map. On a cache miss, createCatalog streams the file through an
 * ImageCatalogDbConsumer, which turns records into tiles while reporting progress and checking for
 * cancelation; the resulting catalog is then stored. isDbfFile tests only the name suffix.
 * isValidInputDbfFile, by contrast, opens the header and checks that each required column is
 * present.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.lib.io.EncodingType;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.InterruptedRuntimeException;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBFileStreamAccess;
import gis.shared.shapefile.DBInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.collection.SoftHashMap;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.ArrayUtilities;

/**
 * An image catalog which is read from a simple dbf file containing the columns 
 * <ul>
 * <li>IMAGE: a relative or absolute path to the image represented by the dbf entity
 * <li>XMIN, YMIN, XMAX, YMAX: the geometric extend of the represented image.
 * </ul>
 * <p>
 * Relative paths are considered relative to the dbf file itself.
 */
public class DbfImageCatalogBuilder implements IImageCatalogBuilder {

  private final static Logger logger = Logging.getLogger(DbfImageCatalogBuilder.class);

  /**
   * Shared by all instances and keyed by the File, so a dbf changed on disk is still served from
   * the cache while its entry remains.
   */
  private final static SoftHashMap<File, ImageCatalog> dbfCatalogCache = new SoftHashMap<File, ImageCatalog>();
   
  private final File file;
  
  public DbfImageCatalogBuilder(File file) {
    this.file = file;
  }

  @Override
  public IImageCatalog createCatalog(IProgressMonitor monitor, ICancelable cancelable) throws IOException, ArcShapeException, InterruptedException {

    // The lock covers only lookup and store, not the read itself, so two threads that miss at once
    // may both read the file; the later put replaces the earlier entry.
    synchronized (dbfCatalogCache) {
      ImageCatalog cachedDbfCatalog = dbfCatalogCache.get(file);
      if (cachedDbfCatalog != null) {
        return cachedDbfCatalog;
      }
    }
    long starttime = System.currentTimeMillis();
    InputStream stream = null;
    try {
      ImageCatalogDbConsumer consumer = new ImageCatalogDbConsumer(file, monitor, cancelable);
      stream = new BufferedInputStream(new FileInputStream(file));
      DBFileStreamAccess dbAccess = new DBFileStreamAccess(stream, EncodingType.SYSTEM);
      // The task total is the record count; the consumer calls worked(1) once per record.
      monitor.beginTask("Lade Dbf-Datei: " + file, dbAccess.getNumEntities());
      monitor.subTask("Lese Bilddateien");
      dbAccess.readFile(consumer);
      IWorldImageTile[] tiles = consumer.getTiles();
      final ImageCatalog imageCatalog = new ImageCatalog(tiles);
      synchronized (dbfCatalogCache) {
        dbfCatalogCache.put(file, imageCatalog);
        return imageCatalog;
      }
    }
    catch (InterruptedRuntimeException e) {
      // The consumer wraps cancelation in an unchecked exception so that it can pass through the
      // dbf reader; here it is turned back into the declared InterruptedException.
      throw e.getInterruptedException();
    }
    finally {
      // Runs on failure as well, so the logged time also covers failed reads, and the stream is
      // closed even if creating the reader failed.
      long endtime = System.currentTimeMillis();
      logger.debug("Reading ImageCatalog in " + (endtime - starttime) + "ms");
      IOUtilities.close(stream);
    }
  }
  
  public static boolean isDbfFile(File file) {
    // Case-sensitive, so a name ending in ".DBF" is not recognized.
    return file.getName().endsWith(".dbf");
  }

  public static boolean isValidInputDbfFile(File file) {
    InputStream stream = null;
    try {
      stream = new BufferedInputStream(new FileInputStream(file));
      DBFileStreamAccess dbAccess = new DBFileStreamAccess(stream, EncodingType.SYSTEM);
      DBInfo dbInfo = dbAccess.getDBInfo();
      String[] attributeNames = dbInfo.getAttributeNames();
      // A missing required column, an I/O error or a format error makes the file invalid; only the
      // header is checked, not the records.
      for (String attribName : DbfWorldImageTile.REQUIRED_ATTRIBUTES) {
        if (!ArrayUtilities.contains(attributeNames, attribName)) {
          return false;
        }
      }
    }
    catch (IOException ex) {
      return false;
    }
    catch (ArcShapeException ex) {
      return false;
    }
    finally {
      IOUtilities.close(stream);
    }
    return true;
  }
}
