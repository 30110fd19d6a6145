/*
 * Converts one dBase record of an image catalog into an ImageTile. The IMAGE attribute names the
 * image, resolved against a directory derived from the dbf filename when the path is relative. The
 * XMIN, XMAX, YMIN and YMAX attributes give the tile's world extent. Every failure yields null
 * rather than an exception, so callers simply skip that record.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.gisterm.imagecatalog.data.DbEntityFactory;
import de.gallanix.gis.gisterm.imagecatalog.data.FileExistenceCache;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.WorldBox;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBEntity;

import java.io.File;

public class DbEntityConverter {

  private static Logger logger = Logging.getLogger(DbEntityConverter.class);

  private static final String LOCATION = "IMAGE";

  private static final String X_MIN = "XMIN";
  private static final String X_MAX = "XMAX";
  private static final String Y_MIN = "YMIN";
  private static final String Y_MAX = "YMAX";

  /**
   * Created lazily on the first resolveLocation call and kept for all later calls.
   */
  private static FileExistenceCache dirCache;

  public static ImageTile convert(DBEntity entity, String dbfFilename) {
    try {
      String location = (String) entity.getAttrib(LOCATION);
      File imageLocation = resolveLocation(location, dbfFilename);
      // Null means the resolved path failed the existence check.
      if(imageLocation == null) {
        return null;
      }
      if (!ImageFiltering.isImageFile(imageLocation)) {
        logger.warn("DBEntity is no image file: " + imageLocation);
        return null;
      }

      double xMin = getAttribValueAsDouble(entity, X_MIN);
      double yMin = getAttribValueAsDouble(entity, Y_MIN);
      double xMax = getAttribValueAsDouble(entity, X_MAX);
      double yMax = getAttribValueAsDouble(entity, Y_MAX);

      // Corners go in as top-left x, top y, then right x, bottom y; this is not the order in which
      // the attributes were read above.
      IWorldBox worldBox = new WorldBox(xMin, yMax, xMax, yMin );
      return new ImageTile(worldBox, imageLocation);
    }
    catch (Exception exception) {
      logger.info("Convert to Image tile", exception);
      return null;
    }
  }

  private static double getAttribValueAsDouble(DBEntity entity, String column) throws ArcShapeException {
    // Accepts any Number subtype; for example, an Integer 12 becomes 12.0. A null attribute throws
    // a NullPointerException.
    return ((Number) entity.getAttrib(column)).doubleValue();
  }

  private static File resolveLocation(String location, String dbfFilename) {
    String newLocation = DbEntityFactory.resolveLocation(location);
    File file = new File(FileUtilities.extractFilePath(newLocation));
    // A relative location is resolved against a directory derived from dbfFilename, so catalog
    // entries stay valid wherever the catalog itself is stored.
    if (!file.isAbsolute()) {
      File dbFileDir = new File(FileUtilities.extractFilePath(dbfFilename)).getParentFile();
      file = new File(dbFileDir, FileUtilities.extractFilePath(newLocation));
    }
    if(dirCache == null) {
      dirCache = new FileExistenceCache();
    }
    if (dirCache.exists(file)) {
      return file;
    }
    return null;
  }
}
