package gis.geometry.basic;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.CoordinateSequenceComparator;
import com.vividsolutions.jts.geom.CoordinateSequenceFilter;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryComponentFilter;
import com.vividsolutions.jts.geom.GeometryFilter;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import net.gallanix.commons.core.util.Ensure;

/**
 * A data class that contains all the data about a image pyramid tile plane.
 */
public class Raster extends com.vividsolutions.jts.geom.Geometry {
  /**
   * Each constant equals its extension's index in imageTypeExt plus one. 0 stands for an unknown
   * format.
   */
  public static final byte                      FORMAT_GIF       = 0x01;
  public static final byte                      FORMAT_JPG       = 0x02;
  public static final byte                      FORMAT_PNG       = 0x03;
  private static final String[]                 imageTypeExt     = {"gif", "jpg", "png"};
  private int                                   tileID;
  private int                                   planeID;
  /**
   * The scale range is fixed at construction and has no setters.
   */
  private final double                          minScale;
  private final double                          maxScale;
  private int                                   nRows;
  private int                                   nColumns;
  private int                                   nGrayLevels;
  private boolean                               is_color;
  private byte                                  format;
  private byte[]                                data;
  private static final Logger                   logger           = Logging.getLogger(Raster.class);
  private Envelope                              boundingBox;
  
  /**
   * Creates a Raster object.
   * 
   * @param tileID
   *          The identifier for the tile.
   * @param planeID
   *          The identifier for the pyramid plane.
   * @param minScale
   *          Minimum scale at which the image should be shown.
   * @param maxScale
   *          Maximum scale at which the image should be shown.
   * @param bBox
   *          The bounding box of the image.
   * @param nRows
   *          The number of rows.
   * @param nColumns
   *          The number of columns.
   * @param nGrayLevels
   *          The number of gray levels.
   * @param is_color
   *          True if the image has color.
   * @param format
   *          The format of the image.
   * @param data
   *          The image data.
   */
  public Raster(int tileID,
                int planeID,
                double minScale,
                double maxScale,
                Envelope bBox,
                int nRows,
                int nColumns,
                int nGrayLevels,
                boolean is_color,
                byte format,
                byte[] data) {
    // A JTS Geometry needs a factory, so the default one is passed up.
    super(JtsGeometryUtilities.getDefaultFactory());
    this.tileID = tileID;
    this.planeID = planeID;
    this.minScale = minScale;
    this.maxScale = maxScale;
    this.boundingBox = bBox;
    this.nRows = nRows;
    this.nColumns = nColumns;
    this.nGrayLevels = nGrayLevels;
    this.is_color = is_color;
    this.format = format;
    this.data = data;
  }
  
  /**
   * Gets the tile id.
   * 
   * @return the tile id.
   */
  public int getTileID() {
    return tileID;
  }
  
  /**
   * Sets the tile id.
   * 
   * @param tileID The tile id.
   */
  public void setTileID(int tileID) {
    this.tileID = tileID;
  }
  
  /**
   * Gets the plane id.
   * 
   * @return The plane id.
   */
  public int getPlaneID() {
    return planeID;
  }
  
  /**
   * Sets the plane id.
   * 
   * @param planeID
   *          The plane id.
   */
  public void setPlaneID(int planeID) {
    this.planeID = planeID;
  }
  
  /**
   * Gets the number of rows.
   * 
   * @return The number of rows.
   */
  public int numberOfRows() {
    return nRows;
  }
  
  /**
   * Sets the number of rows.
   * 
   * @param numRows
   *          The number of rows
   */
  public void setNumberOfRows(int numRows) {
    nRows = numRows;
  }
  
  /**
   * Gets the number of columns.
   * 
   * @return The number of columns.
   */
  public int numberOfColumns() {
    return nColumns;
  }
  
  /**
   * Sets the number of columns.
   * 
   * @param numColumns The number of columns.
   */
  public void setNumberOfColumns(int numColumns) {
    nColumns = numColumns;
  }
  
  /**
   * Gets the number of gray levels.
   * 
   * @return The number of gray levels.
   */
  public int numberOfGrayLevels() {
    return nGrayLevels;
  }
  
  /**
   * Sets the number of gray levels.
   * 
   * @param numGrayLevels
   *          The number of gray levels.
   */
  public void setNumberOfGrayLevels(int numGrayLevels) {
    nGrayLevels = numGrayLevels;
  }
  
  /**
   * Returns true if the image has colors.
   * 
   * @return True if the image has colors.
   */
  public boolean isColor() {
    return is_color;
  }
  
  /**
   * Returns the number of channels.
   * 
   * @return The number of channels. One for a black/white or gray image or three
   *         for color images.
   */
  public int numberOfChannels() {
    // Channel count comes from the format alone, except for PNG. A colored PNG with 256 gray
    // levels gives 1, with 257 it gives 3. Unknown formats give 3.
    switch (format) {
      case FORMAT_GIF:
        // all gifs are assumed to be black and white
        return 1;
      case FORMAT_JPG:
        return 3;
      case FORMAT_PNG:
        if (!is_color) {
          return 1;
        } else {
          if (nGrayLevels > 256) {
            return 3;
          } else {
            return 1;
          }
        }
      default:
        return 3;
    }
  }
  
  /**
   * Gets the image format.
   * 
   * @return One of the FORMAT_* constants
   */
  public byte getImageFormat() {
    return format;
  }
  
  /**
   * Sets the image format.
   * 
   * @param imgFormat
   *          One of the FORMAT_* constants
   */
  public void setImageFormat(byte imgFormat) {
    format = imgFormat;
  }
  
  /**
   * Gets the image type constant for the specified file extension.
   * 
   * @param extension
   *          The filename extension.
   * @return The constant for the file type FORMAT_GIF, FORMAT_JPG, FORMAT_PNG or 0
   *         otherwise
   */
  public static byte getImageFormat(String extension) {
    if (extension == null) {
      return 0;
    }
    // Lowercasing makes the match case-insensitive, so "PNG" yields FORMAT_PNG.
    String ext = extension
        .toLowerCase();
    for (int i = 0; i < imageTypeExt.length; i++) {
      if (ext.compareTo(imageTypeExt[i]) == 0) {
        // Plus one maps the array index onto the FORMAT_* values, which start at 1.
        return (byte)(i + 1);
      }
    }
    return 0;
  }
  
  /**
   * Gets the image filename extension for the specified image type.
   * 
   * @param imageType
   *          One of the constants FORMAT_GIF, FORMAT_JPG, FORMAT_PNG.
   * @return The filename extension or null if the image type is not supported.
   */
  public static String getImageTypeExtension(byte imageType) {
    // Only 1 to 3 are valid. A negative byte also fails the lower check. For example, 3 returns
    // "png".
    if (imageType > imageTypeExt.length || imageType < 1) {
      return null;
    }
    return imageTypeExt[imageType - 1];
  }
  
  /**
   * Gets the size of the data field.
   * 
   * @return The data size.
   */
  public int getDataSize() {
    // Missing data reports size 0 instead of failing.
    if (data != null) {
      return data.length;
    } else {
      return 0;
    }
  }
  
  /**
   * Gets the image data.
   * 
   * @return The image data.
   */
  public byte[] getImageData() {
    return data;
  }
  
  /**
   * Sets the image data.
   * 
   * @param imgData
   *          The image data.
   */
  public void setImageData(byte[] imgData) {
    data = imgData;
  }
  
  /**
   * Indicates whether this image is visible at the specified scale.
   * 
   * @param scale
   *          The scale to check.
   */
  public boolean isVisibleAtScale(double scale) {
    // Both bounds are inclusive, so a scale equal to minScale or maxScale counts as visible.
    if (maxScale >= scale && minScale <= scale) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Dumps the structure to the logging system for debugging purposes.
   * 
   * @param left
   *          The string to print on the left hand side. typically used for
   *          indentation.
   */
  public void dump(String left) {
    logger.info(left + "    Pyramid plane ID  = " + planeID);
    logger.info(left + "    Number of rows    = " + nRows);
    logger.info(left + "    Number of columns = " + nColumns);
    logger.info(left + "    Number of gray levels = " + nGrayLevels);
    logger.info(left + "    Is color = " + is_color);
    logger.info(left + "    Number of channels = " + numberOfChannels());
    // The format line goes to standard output, not the logger, so it may appear apart from the
    // other dump lines.
    System.out.print(left + "    Image format = ");
    switch (format) {
      case FORMAT_GIF:
        System.out.println("GIF");
        break;
      case FORMAT_JPG:
        System.out.println("JPG");
        break;
      case FORMAT_PNG:
        System.out.println("PNG");
        break;
      default:
        System.out.println("unknown");
        break;
    }
    logger.info(left + "    Data size = " + getDataSize());
  }
  
  public double length() {
    return 0.0;
  }
  
  /**
   * This is the bounding box area, width times height. A box 10 wide and 4 high gives 40.
   */
  public double area() {
    return (boundingBox.getMaxY() - boundingBox.getMinY())
           * (boundingBox.getMaxX() - boundingBox.getMinX());
  }
  
  public com.vividsolutions.jts.geom.Geometry convexHull() throws IllegalArgumentException {
    throw new UnsupportedOperationException("Method convexHull() not implemented.");
  }
  
  public com.vividsolutions.jts.geom.Geometry boundary() {
    throw new UnsupportedOperationException("Method boundary() not implemented.");
  }
  
  public boolean touches(com.vividsolutions.jts.geom.Geometry another) throws IllegalArgumentException {
    throw new UnsupportedOperationException("Method touches() not implemented.");
  }
  
  public boolean disjoint(com.vividsolutions.jts.geom.Geometry another) throws IllegalArgumentException {
    throw new UnsupportedOperationException("Method disjoint() not implemented.");
  }
  
  @Override
  public com.vividsolutions.jts.geom.Geometry union(com.vividsolutions.jts.geom.Geometry another) {
    throw new UnsupportedOperationException("Method union() not implemented.");
  }
  
  public com.vividsolutions.jts.geom.Geometry difference(com.vividsolutions.jts.geom.Geometry another) {
    throw new UnsupportedOperationException("Method difference() not implemented.");
  }
  
  @Override
  public com.vividsolutions.jts.geom.Geometry intersection(com.vividsolutions.jts.geom.Geometry another) throws IllegalArgumentException {
    // Unlike the other stubs, this throws a plain RuntimeException, so a catch of
    // UnsupportedOperationException does not cover it.
    throw new RuntimeException("Method intersection() not implemented.");
  }
  
  @Override
  public int getDimension() {
    // A raster tile covers an area, hence dimension 2.
    return 2;
  }
  
  public boolean isSimple() {
    return true;
  }
  
  /**
   * A raster is never reported empty, even when its data is null.
   */
  public boolean isEmpty() {
    return false;
  }
  
  @Override
  public boolean equals(Object other) {
    // Every equals call throws, including ones made by collections that compare elements.
    throw new UnsupportedOperationException("Method equals() not implemented.");
  }
  
  @Override
  public String getGeometryType() {
    return "Raster";
  }
  
  @Override
  public Coordinate getCoordinate() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public Coordinate[] getCoordinates() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public int getNumPoints() {
    throw new UnsupportedOperationException();
  }
  
  public com.vividsolutions.jts.geom.Geometry getBoundary() {
    throw new UnsupportedOperationException();
  }
  
  public int getBoundaryDimension() {
    throw new UnsupportedOperationException();
  }
  
  public boolean equalsExact(com.vividsolutions.jts.geom.Geometry other, double tolerance) {
    throw new UnsupportedOperationException();
  }
  
  public void apply(CoordinateFilter filter) {
    throw new UnsupportedOperationException();
  }
  
  public void apply(GeometryFilter filter) {
    throw new UnsupportedOperationException();
  }
  
  public void apply(GeometryComponentFilter filter) {
    throw new UnsupportedOperationException();
  }
  
  public void normalize() {
    throw new UnsupportedOperationException();
  }

  /**
   * A raster tile has no orientation, so the reverse is a copy of the tile.
   */
  @Override
  public com.vividsolutions.jts.geom.Geometry reverse() {
    return (com.vividsolutions.jts.geom.Geometry) clone();
  }
  
  /**
   * The envelope is the stored bounding box, since a raster has no coordinates to compute one
   * from.
   */
  protected Envelope computeEnvelopeInternal() {
    return boundingBox;
  }
  
  protected int compareToSameClass(Object o) {
    throw new UnsupportedOperationException();
  }
  
  protected int compareToSameClass(Object o, CoordinateSequenceComparator comp) {
    throw new UnsupportedOperationException();
  }

  public void setEnvelope(Envelope boundingBox) {
    // Null is rejected here, so area and the envelope keep a box to work with after this call.
    Ensure.ensureArgumentNotNull(boundingBox);
    this.boundingBox = boundingBox;
    // Drops the envelope cached from the old box (geometryChanged() would call apply, which throws).
    geometryChangedAction();
  }

  public void apply(CoordinateSequenceFilter filter) {
    throw new UnsupportedOperationException();
  }
  
}
