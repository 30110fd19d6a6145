package de.gallanix.gis.core.geometry.basic;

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
 * This class represents a raster graphics tile.
 * As the class is derived from JTS Geometry class and any tiles must be
 * rectangular, we use a rectangle to represent the tile's bounding box.
 * Most JTS methods are not implemented for the Raster objects!
 */
@SuppressWarnings("serial")
public class Raster
    extends Geometry {

  /**
   * Each format code is the index into imageTypeExt plus one, so reordering that array changes
   * which code an extension maps to. Code 0 means unknown.
   */
  public static final byte FORMAT_GIF = 1;
  public static final byte FORMAT_JPG = 2;
  public static final byte FORMAT_PNG = 3;
  private static final String[] imageTypeExt = new String[] { "gif", "jpg", "png" };

  /**
   * The tile ID within the pyramid plane.
   */
  private int tileID;

  /**
   * The pyramid plane ID, to which this plane belongs.
   */
  private int planeID;

  /**
   * The minimum scale this tile should be displayed on.
   */
  private final double minScale;

  /**
   * The maximum scale this tile should be displayed on.
   */
  private final double maxScale;

  /**
   * The number of rows (lines) this image contains.
   */
  private int nRows;

  /**
   * The number of columns (pixels per line) this image contains.
   */
  private int nColumns;

  /**
   * The number of gray levels respective number of colors this image contains.
   */
  private int nGrayLevels;

  /**
   * A flag determining if this is a color image.
   */
  private boolean is_color;

  /**
   * Identifier of the image format (one of the FORMAT_* constants).
   */
  private byte format;

  /**
   * The actual image data as an array of bytes.
   */
  private byte[] data;

  /**
   * The logger instance.
   */
  private static final Logger logger = Logging.getLogger(Raster.class);

  /**
   * The geometry's bounding box.
   */
  private Envelope boundingBox;

  /**
   * Nothing is validated or copied here; bBox and data are stored as given. A null bBox makes
   * area() throw NullPointerException later, and only setEnvelope rejects null.
   */
  public Raster(int tileID, int planeID, double minScale, double maxScale, Envelope bBox, int nRows, int nColumns,
      int nGrayLevels, boolean is_color, byte format, byte[] data) {
    super(JtsGeometryUtilities.getDefaultFactory());

    this.tileID = tileID;
    // tileID and planeID stay changeable through setters, while the scale range is fixed at
    // construction.
    this.planeID = planeID;
    this.minScale = minScale;
    this.maxScale = maxScale;
    boundingBox = bBox;
    this.nRows = nRows;
    this.nColumns = nColumns;
    this.nGrayLevels = nGrayLevels;
    this.is_color = is_color;
    this.format = format;
    this.data = data;
  }

  /**
   * Returns the tile ID, which identifies the tile with in the pyramid plane.
   * 
   * @return The tile ID.
   */
  public int getTileID() {
    return this.tileID;
  }

  /**
   * Sets the tile ID which identifies the tile within the pyramid plane.
   * 
   * @param tileID
   *          The unique ID of this tile within the pyramid plane.
   */
  public void setTileID(int tileID) {
    // No uniqueness check is made here.
    this.tileID = tileID;
  }

  /**
   * Returns the ID of the pyramid plane, to which this tile belongs.
   * 
   * @return The pyramid plane ID.
   */
  public int getPlaneID() {
    return this.planeID;
  }

  /**
   * Sets the ID of the pyramid plane.
   * 
   * @param planeID
   *          The pyramid plane ID.
   */
  public void setPlaneID(int planeID) {
    this.planeID = planeID;
  }

  /**
   * Returns the number of rows (lines) the image in the tile contains.
   * 
   * @return The number of rows.
   */
  public int numberOfRows() {
    return nRows;
  }

  /**
   * Sets the number of rows (lines) the image contains.
   * 
   * @param numRows
   *          The number of rows.
   */
  public void setNumberOfRows(int numRows) {
    nRows = numRows;
  }

  /**
   * Return the number of columns (pixels per line) the image in the tile
   * contains.
   * 
   * @return The number of columns.
   */
  public int numberOfColumns() {
    return nColumns;
  }

  /**
   * Sets the number of columns (pixels per line) the image contains.
   * 
   * @param numColumns
   *          The number of columns.
   */
  public void setNumberOfColumns(int numColumns) {
    nColumns = numColumns;
  }

  /**
   * Returns the number of gray levels respective the number of colors the image
   * in the tile contains.
   * 
   * @return The number of gray levels.
   */
  public int numberOfGrayLevels() {
    return nGrayLevels;
  }

  /**
   * Sets the number of gray levels respective the number of color the image
   * contains.
   * 
   * @param numGrayLevels
   *          The number of gray levels, an image can have.
   */
  public void setNumberOfGrayLevels(int numGrayLevels) {
    nGrayLevels = numGrayLevels;
  }

  /**
   * Returns True, if this is a color image, false otherwise.
   * 
   * @return True, if the image is in color
   */
  public boolean isColor() {
    return is_color;
  }

  /**
   * Returns the number of fundamental color channels of the tile's image.
   * 
   * @return The number of channels.
   */
  public int numberOfChannels() {
    // The channel count depends only on format and colour. GIF is always 1 and JPG always 3. A PNG
    // has 1 when grey or when it has at most 256 levels, and 3 above that. For example, a colour
    // PNG with 256 levels gives 1 and one with 257 gives 3.
    switch (format) {
      case FORMAT_GIF:
        return 1;
      case FORMAT_JPG:
        return 3;
      case FORMAT_PNG:
        if (is_color == false) {
          return 1;
        }
        else if (nGrayLevels > 256) {
          return 3;
        }
        else {
          return 1;
        }
      default:
    }
    // Unknown codes, including 0, fall through to 3 channels.
    return 3;
  }

  /**
   * Returns the format identifier of the image data.
   * 
   * @return The format identifier of the image data.
   */
  public byte getImageFormat() {
    return format;
  }

  /**
   * Sets the format identifier of the image data.
   * 
   * @param imgFormat
   *          The format identifier of the image data.
   */
  public void setImageFormat(byte imgFormat) {
    this.format = imgFormat;
  }

  /**
   * Returns an identifying byte for the string passed to the
   * method.
   * 
   * @param extension
   *          File name extension identifying the format of the image saved in
   *          the image.
   * @return The identifying byte. This value should be interpreted
   *         as an unsigned byte. 0 is returned if the image type extension is
   *         unknown.
   */
  public static byte getImageFormat(String extension) {
    if (extension == null) {
      return 0;
    }

    // Matching ignores case but is otherwise exact, with no leading dot. "PNG" gives 3, while
    // ".png" and "jpeg" give 0.
    String ext = extension.toLowerCase();
    for (int i = 0; i < imageTypeExt.length; i++) {
      if (ext.compareTo(imageTypeExt[i]) == 0) {
        return ((byte) (i + 1));
      }
    }
    // We found no format.
    return 0;
  }

  /**
   * Returns the corresponding file name extension for an identifying byte or
   * null, if the byte does not represent a known file extension.
   * 
   * @param imageType
   *          The unsigned byte defining the image type.
   * @return The corresponding extension or null, if the byte is unknown.
   */
  public static String getImageTypeExtension(byte imageType) {
    // Only codes 1 to imageTypeExt.length map to an extension. 0 and negative bytes return null.
    if ((imageType <= imageTypeExt.length) && (imageType >= 1)) {
      return imageTypeExt[imageType - 1];
    }
    else {
      return null;
    }
  }

  /**
   * Returns the number of bytes of the raw data containing all the pixels
   * of the tile.
   * 
   * @return The size of the data in bytes.
   */
  public int getDataSize() {
    // A raster without data reports size 0 instead of failing.
    if (data != null) {
      return data.length;
    }
    else {
      return 0;
    }
  }

  /**
   * Returns a byte array containing the actual image data.
   * Modifying this data results in illegal image data.
   * 
   * @return The byte array containing the image data.
   */
  public byte[] getImageData() {
    // Returns the stored array itself, so writes by the caller change this raster's image.
    return data;
  }

  /**
   * Sets the raw image data.
   * The nRows and nColumns attributes of the Raster object have to be set to
   * correct values before calling this method!
   * This method does not check the type of the image data provided
   * and the values of nRows and nColumns and thereby the internal
   * consistency of the object after executing the method!
   * 
   * @param imgData
   *          The byte array containing the data of the image.
   */
  public void setImageData(byte[] imgData) {
    // The array is stored by reference. nRows, nColumns and format are left as they are.
    data = imgData;
  }

  /**
   * This method checks if the tile should be drawn at a specific scale.
   * 
   * @param scale
   *          The current map scale.
   * @return True, if the image should be displayed on the current scale.
   *         Otherwise, false is returned.
   */
  public boolean isVisibleAtScale(double scale) {
    // Both scale bounds are inclusive, as in PyramidPlane.isVisibleAtScale.
    if (maxScale >= scale && minScale <= scale) {
      return true;
    }
    return false;
  }

  public void dump(String left) {
    logger.info(left + "    Pyramid plane ID  = " + this.planeID);
    logger.info(left + "    Number of rows    = " + this.nRows);
    logger.info(left + "    Number of columns = " + this.nColumns);
    logger.info(left + "    Number of gray levels = " + this.nGrayLevels);
    logger.info(left + "    Is color = " + this.is_color);
    logger.info(left + "    Number of channels = " + this.numberOfChannels());
    // This line and the format name go to standard output rather than to the logger.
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
    }
    logger.info(left + "    Data size = " + this.getDataSize());
  }

  // -------------------- JTS Geometry methods not implemented --------------------

  /*
   * Returns the length of the boundary of this rectangle.
   * This method is not implemented.
   * 
   * @return Value of zero.
   */
  public double length() {
    // Always 0, whatever the bounding box.
    return 0.0;
  }

  /*
   * Returns the area of this rectangle.
   * 
   * @return The area the rectangle covers.
   */
  public double area() {
    // Computed from the bounding box alone. For example, x from 0 to 200 and y from 0 to 100 give
    // 20000. Throws NullPointerException if no envelope is set.
    return (boundingBox.getMaxY() - boundingBox.getMinY())
        * (boundingBox.getMaxX() - boundingBox.getMinX());
  }

  /**
   * Should return the convex hull of the rectangle designed by
   * the raster's corner coordinates, but should actually return the
   * same rectangle so this is implemented as throwing an exception
   * 
   * @return Throws an UnsupportedOperationException.
   * @throws IllegalArgumentException
   */
  public Geometry convexHull() throws IllegalArgumentException {
    // The declared IllegalArgumentException is never thrown; every call throws
    // UnsupportedOperationException instead.
    throw new UnsupportedOperationException("Method convexHull() not implemented.");
  }

  /*
   * Should return a MULTILINESTRING containing the four edges of the
   * rectangle. This method is not implemented.
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public Geometry boundary() {
    throw new UnsupportedOperationException("Method boundary() not implemented.");
  }

  /*
   * Method touches() not implemented!
   * Returns true, if this geometry's surface touches the geometry other. For
   * the semantics of this method see the OGC Simple Features
   * Specifications for SQL.
   * 
   * @param another
   * The geometry this geometry rectangle is compared to.
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public boolean touches(Geometry another) throws IllegalArgumentException {
    throw new UnsupportedOperationException("Method touches() not implemented.");
  }

  /*
   * Method disjoint() not implemented!
   * Returns true, if the two geometries are disjoint. The method is the
   * complement of the intersection() method.
   * 
   * @param another
   * The geometry this geometry rectangle is compared to.
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public boolean disjoint(Geometry another) throws IllegalArgumentException {
    throw new UnsupportedOperationException("Method disjoint() not implemented.");
  }

  /*
   * Method union() not implemented!
   * This method should compute a geometry consisting of the union of
   * all the elements of this geometry rectangle and the geometry another.
   * This method is actually not implemented.
   * 
   * @param another
   * The geometry this geometry rectangle is compared to.
   * 
   * @return Throws an UnsupportedOperationException.
   */
  @Override
  public Geometry union(Geometry another) {
    throw new UnsupportedOperationException("Method union() not implemented.");
  }

  /*
   * Method difference() not implemented!
   * This method should compute a geometry consisting of the difference of
   * all the elements of this geometry rectangle and the geometry another.
   * This method is actually not implemented.
   * 
   * @param another
   * The geometry this geometry rectangle is compared to.
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public Geometry difference(Geometry another) {
    throw new UnsupportedOperationException("Method difference() not implemented.");
  }

  /**
   * Method intersection() not implemented!
   * This method should compute a geometry consisting of the intersection of
   * all the elements of this geometry rectangle and the geometry another.
   * This method is actually not implemented.
   * 
   * @param another
   * The geometry this geometry rectangle is compared to.
   * 
   * @return Throws a RuntimeException.
   */
  @Override
  public Geometry intersection(Geometry another) throws IllegalArgumentException {
    // This throws a plain RuntimeException, so callers that catch only
    // UnsupportedOperationException do not catch it.
    throw new RuntimeException("Method intersection() not implemented.");
  }

  /**
   * Returns the geometries dimension. By definition 2.
   * 
   * @return The dimension (always 2)
   */
  @Override
  public int getDimension() {
    // Fixed at 2, even for a zero-width or zero-height box.
    return 2;
  }

  /**
   * Returns true, if this geometry has no anomalous geometry points, such as
   * self intersection or self tangency. For the formal definition of simplicity
   * and validity, see the Simple Features
   * Specification for SQL. This method is actually not implemented and always
   * returns true.
   * 
   * @return Always returns true.
   */
  public boolean isSimple() {
    // Reports simple without inspecting any coordinates.
    return true;
  }

  /**
   * Returns true if and only if this geometry's vertex set
   * is empty.
   * 
   * @return Always returns false, which means the geometry is not empty.
   */
  public boolean isEmpty() {
    // Always reports non-empty, even when there is no image data.
    return false;
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  @Override
  public boolean equals(Object other) {
    // Every comparison throws, including those made by hash-based collections or List.contains.
    throw new UnsupportedOperationException("Method equals() not implemented.");
  }

  /*
   * Returns the name of this object's Class.
   * 
   * @see com.vividsolutions.jts.geom.Geometry#getGeometryType()
   * @return The name of the corresponding Class, which is "Raster".
   */
  @Override
  public String getGeometryType() {
    // Callers dispatching on the type name get "Raster", which matches none of the JTS geometry
    // type names.
    return "Raster";
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  @Override
  public Coordinate getCoordinate() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  @Override
  public Coordinate[] getCoordinates() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  @Override
  public int getNumPoints() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public Geometry getBoundary() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public int getBoundaryDimension() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @return Throws an UnsupportedOperationException.
   */
  public boolean equalsExact(Geometry other, double tolerance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented! Throws an UnsupportedOperationException.
   */
  public void apply(CoordinateFilter filter) {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented! Throws an UnsupportedOperationException.
   */
  public void apply(GeometryFilter filter) {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented! Throws an UnsupportedOperationException.
   */
  public void apply(GeometryComponentFilter filter) {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented! Throws an UnsupportedOperationException.
   */
  public void normalize() {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the stored instance, not a copy. It is null if the constructor was given null.
   */
  protected Envelope computeEnvelopeInternal() {
    return boundingBox;
  }

  /**
   * Not implemented!
   * 
   * @param o
   *          The geometry to be compared to this raster.
   * @return Throws an UnsupportedOperationException, if called.
   */
  protected int compareToSameClass(Object o) {
    throw new UnsupportedOperationException();
  }

  /**
   * Not implemented!
   * 
   * @param o
   *          The geometry to be compared to this raster.
   * @param comp
   * @return Throws an UnsupportedOperationException, if called.
   */
  protected int compareToSameClass(Object o, CoordinateSequenceComparator comp) {
    throw new UnsupportedOperationException();
  }

  /**
   * Sets the envelope of the raster.
   * 
   * @param boundingBox
   *          The envelope of this raster object.
   */
  public void setEnvelope(Envelope boundingBox) {
    // Null is rejected here, unlike in the constructor.
    Ensure.ensureArgumentNotNull(boundingBox);
    this.boundingBox = boundingBox;
    // Drops the envelope cached from the old box (geometryChanged() would call apply, which throws).
    geometryChangedAction();

  }

  /**
   * Like the other filter methods, this throws on every call.
   */
  public void apply(CoordinateSequenceFilter filter) {
    throw new UnsupportedOperationException();
  }

  /**
   * A raster has no direction, so its reverse is a copy of it.
   */
  public Geometry reverse() {
    return (Geometry) clone();
  }

}
