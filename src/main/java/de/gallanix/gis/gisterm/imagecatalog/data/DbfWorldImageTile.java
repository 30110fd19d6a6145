/*
 * Represents one record of a dbf raster catalog as an unrotated tile, with its extent taken from
 * the numeric bound columns and its image from the IMAGE path. The path is resolved on the first
 * image request. "$" prefixes are expanded, relative paths are taken against the dbf file's
 * folder, and existence is checked against a directory listing cache shared by all tiles. Once a
 * tile finds its file missing, it reports itself invisible in every box.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.AbstractUnrotatedWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageRepresentation;
import de.gallanix.gis.gisterm.image.WorldImageRepresentation;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.FileImageResourceDescription;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;

import gis.gisterm.gcore.WorldBox;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBEntity;

import java.io.File;
import java.io.IOException;

/**
 * An image tile backed by an entity of a simple dbf file containing the columns
 * <ul>
 * <li> IMAGE: a relative or absolute file path to the image
 * <li> XMIN,XMAX,YMIN,YMAX: bounds of the image
 * </ul>
 */
public class DbfWorldImageTile extends AbstractUnrotatedWorldImageTile {

  private final static Logger logger = Logging.getLogger(DbfWorldImageTile.class);

  /**
   * Static and shared by all tiles, so each image directory is listed once rather than once per
   * tile; listings are never refreshed.
   */
  private static final FileExistenceCache dirCache = new FileExistenceCache();
  
  private final static String LOCATION = "IMAGE";
  private final static String X_MIN = "XMIN";
  private final static String X_MAX = "XMAX";
  private final static String Y_MIN = "YMIN";
  private final static String Y_MAX = "YMAX";
  
  /**
   * isValidInputDbfFile accepts a dbf only if every one of these columns is present in its header.
   */
  public final static String[] REQUIRED_ATTRIBUTES = {
    LOCATION, X_MIN, X_MAX, Y_MIN, Y_MAX
  };

  private final String location;
  private final String dbFilename;

  /**
   * Both stay null until the first getImage call; imageFile set while resourceDescription is null
   * means the file was looked up and not found.
   */
  private IImageResourceDescription resourceDescription;
  private File imageFile;

  public DbfWorldImageTile(DBEntity entity, String dbFilename) throws ArcShapeException {
    // a relative path in location is resolved against the directory of the dbf file
    super(readWorldBox(entity));
    // The raw IMAGE value is kept; "$" expansion and path resolution wait until an image is first
    // requested.
    this.location = (String) entity.getAttrib(LOCATION);
    this.dbFilename = dbFilename;

  }

  private static WorldBox readWorldBox(DBEntity entity) throws ArcShapeException {
    double xMin = getRequiredAttribValueAsDouble(entity, X_MIN);
    double yMin = getRequiredAttribValueAsDouble(entity, Y_MIN);
    double xMax = getRequiredAttribValueAsDouble(entity, X_MAX);
    double yMax = getRequiredAttribValueAsDouble(entity, Y_MAX);
    // The constructor receives xMin, yMax, xMax, yMin in that order; keep this order when changing
    // the bounds code.
    return new WorldBox(xMin, yMax, xMax, yMin);
  }
  
  @Override
  protected IWorldImageRepresentation getImage(IImageRepresentationReader reader) throws IOException {
    if (resourceDescription == null) {
      createImageRepresentationProvider();
    }
    // Still null after the attempt means the file was not found; the method returns null instead
    // of throwing.
    if (resourceDescription == null) {
      return null;
    }
    final IImageRepresentation image = reader.readImage(resourceDescription);
    return new WorldImageRepresentation(image, getExtent());
  }

  private void createImageRepresentationProvider() {
    // Guard so that resolution and the warning happen only once per tile, even when the file is
    // missing.
    if (imageFile != null) {
      return;
    }
    this.imageFile = resolveLocation();
    if(fileExists()) {
      this.resourceDescription = new FileImageResourceDescription(imageFile);
    }
    else {
      logger.warn("Image file " + imageFile.getAbsolutePath() + " referenced by raster catalog not found.");
    }
  }

  private boolean fileExists() {
    return dirCache.exists(imageFile);
  }

  private static double getRequiredAttribValueAsDouble(DBEntity entity, String attributeName) throws ArcShapeException {
    Object attributeValue = entity.getAttributeValue(attributeName);
    // Bounds may be stored as numbers or as text; text goes through Double.parseDouble, so
    // malformed text throws NumberFormatException, not ArcShapeException.
    if (attributeValue instanceof Number) {
      Number number = (Number) attributeValue;
      return number.doubleValue();
    }
    else if (attributeValue instanceof String) {
      String string = (String) attributeValue;
      return Double.parseDouble(string);
    }
    else if (attributeValue == null) {
      throw new ArcShapeException("Illegal null-value for required numeric attribute '" + attributeName + "' in dbf raster catalog.");
    }
    else {
      throw new ArcShapeException("Illegal type of value for numeric column '" + attributeName + "' in dbf raster catalog: " + attributeValue.getClass());
    }
  }

  private File resolveLocation() {
    String newLocation = DbEntityFactory.resolveLocation(location);
    File file = new File(FileUtilities.extractFilePath(newLocation));
    // A relative result is joined to the parent folder of the dbf file, so an IMAGE value
    // "img/a.tif" in a dbf under /data is looked up below /data; absolute paths are used
    // unchanged.
    if (!file.isAbsolute()) {
      File dbFileDir = new File(FileUtilities.extractFilePath(dbFilename)).getParentFile();
      file = new File(dbFileDir, FileUtilities.extractFilePath(newLocation));
    }
    return file;
  }
  
  @Override
  public boolean isVisibleInWorldBox(IWorldBox box) {
    // Before the first image request a tile is judged by its bounds alone; it hides only after a
    // lookup has failed.
    if (imageFile != null && resourceDescription == null) {
      return false;
    }
    return super.isVisibleInWorldBox(box);
  }
}
