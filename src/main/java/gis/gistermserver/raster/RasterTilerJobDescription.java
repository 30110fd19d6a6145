/*
 * Mutable holder for the settings of one tiling job: the source image, file sizes, image
 * dimensions, scale ranges for detail and overview planes, tile sizes, theme, raster attribute
 * metadata, bounding box, object ID, credentials and a validity flag. Fields are set one by one
 * after the no-argument constructor and read back through matching getters. Only the two tile-size
 * setters check their input, requiring values above zero; every other setter stores whatever it
 * gets, null included. No setter changes valid as a side effect.
 */
package gis.gistermserver.raster;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.RasterAttributeMetaData;

import net.gallanix.commons.core.util.Ensure;

public class RasterTilerJobDescription {

  /**
   * Starts false and changes only through setValid; nothing here derives it from the other fields.
   */
  private boolean valid = false;

  private IImageRepresentation sourceImage;

  private double imgFileSize;

  private double width;

  private double height;

  private double depth;

  private int detailPlaneMinScale;

  private int detailPlaneMaxScale;

  private int overviewPlaneMinScale;

  private int overviewPlaneMaxScale;

  private long sizeOfAllFiles;

  private int tileSizeNorthing;

  private int tileSizeEasting;

  private FeatureType theme;

  /**
   * Holds raster attribute metadata; toString prints its name under the label Geometry.
   */
  private RasterAttributeMetaData geomType;

  private Envelope bBox;

  private long objID;

  private String passwd;

  private String user;

  public RasterTilerJobDescription() {
  }

  public double getImgFileSize() {
    return imgFileSize;
  }

  public void setImgFileSize(double value) {
    imgFileSize = value;
  }

  public long getSizeOfAllFiles() {
    return sizeOfAllFiles;
  }

  public void setSizeOfAllFiles(long value) {
    sizeOfAllFiles = value;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String value) {
    user = value;
  }

  public String getPasswd() {
    return passwd;
  }

  public void setPasswd(String value) {
    passwd = value;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double value) {
    height = value;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double value) {
    width = value;
  }

  public int getDetailPlaneMinScale() {
    return detailPlaneMinScale;
  }

  public void setDetailPlaneMinScale(int value) {
    detailPlaneMinScale = value;
  }

  public int getDetailPlaneMaxScale() {
    return detailPlaneMaxScale;
  }

  public void setDetailPlaneMaxScale(int value) {
    detailPlaneMaxScale = value;
  }

  public int getOverviewPlaneMinScale() {
    return overviewPlaneMinScale;
  }

  public void setOverviewPlaneMinScale(int value) {
    overviewPlaneMinScale = value;
  }

  public int getOverviewPlaneMaxScale() {
    return overviewPlaneMaxScale;
  }

  public void setOverviewPlaneMaxScale(int value) {
    overviewPlaneMaxScale = value;
  }

  public long getObjectID() {
    return objID;
  }

  public void setObjectID(long value) {
    objID = value;
  }

  public Envelope getBoundingBox() {
    return bBox;
  }

  public void setBoundingBox(Envelope value) {
    bBox = value;
  }

  public RasterAttributeMetaData getGeomType() {
    return geomType;
  }

  public void setGeomType(RasterAttributeMetaData value) {
    geomType = value;
  }

  public FeatureType getTheme() {
    return theme;
  }

  public void setTheme(FeatureType value) {
    theme = value;
  }

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean value) {
    valid = value;
  }

  public IImageRepresentation getImageRepresentation() {
    return sourceImage;
  }

  public void setImageRepresentation(IImageRepresentation image) {
    sourceImage = image;
  }
  
  public int getTileSizeNorthing() {
    return tileSizeNorthing;
  }

  /**
   * The positive check runs before the assignment, so 0 or any negative value fails it.
   */
  public void setTileSizeNorthing(int value) {
    Ensure.ensureArgumentTrue("Tiling size north > 0" , value > 0);    
    tileSizeNorthing = value;
  }
  
  public int getTileSizeEasting() {
    return tileSizeEasting;
  }
  /**
   * Same positive rule as setTileSizeNorthing, applied to the east size.
   */
  public void setTileSizeEasting(int value) {
    Ensure.ensureArgumentTrue("Tiling size east > 0" , value > 0);    
    tileSizeEasting = value;
  }

  /**
   * Parts are appended with no separators, e.g. 'Is valid = falseTheme = "A"Geometry = ...'. Theme
   * and geomType must be non-null or a NullPointerException occurs, while a null bBox is appended
   * as "null".
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer("");
    buf.append("Is valid = " + valid);
    buf.append("Theme = \"" + theme.getName() + "\"");
    buf.append("Geometry = \"" + geomType.getName() + "\"");
    buf.append(bBox);
    buf.append("Object-ID = " + objID);

    return buf.toString();
  }

}
