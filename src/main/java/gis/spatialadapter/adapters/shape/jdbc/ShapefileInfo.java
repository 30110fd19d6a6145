/*
 * Holds the descriptive data of one shapefile: id, directories and names, a coordinate system byte
 * and ripsoac. It also holds a reader that is opened lazily and an Envelope derived from that
 * reader. setEnvelope converts the reader's ArcBox with the coordinate system. It runs in the
 * constructor and in setFileReader, and again from getEnvelope while no envelope exists yet.
 * getFileReader opens a reader from fileName on demand. closeFileReader only drops the reference,
 * so a cached envelope survives it.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ShapefileRandomAccess;

/**
 * Object that contains all relevant information about a
 * shapefile.
 */
public class ShapefileInfo {

  /**
   * The possible shapetypes.
   */
  public static final int
    SHAPETYPE_NULLSHAPE = 0,
    SHAPETYPE_POINT = 1,
    SHAPETYPE_ARC = 3,
    SHAPETYPE_POLYGON = 5,
    SHAPETYPE_MULTIPOINT = 8,
    SHAPETYPE_POINTZ = 11,
    SHAPETYPE_POLYLINEZ = 13,
    SHAPETYPE_POLYGONZ = 15,
    SHAPETYPE_MULTIPOINTZ = 18,
    SHAPETYPE_POINTM = 21,
    SHAPETYPE_POLYLINEM = 23,
    SHAPETYPE_POLYGONM = 25,
    SHAPETYPE_MULTIPOINTM = 28,
    SHAPETYPE_MULTIPATCH = 31;

  private int fileID;
  private String baseDir;
  private String metaDataFileName;
  private String fileName;
  private ShapefileRandomAccess fileReader;
  private String featureName;
  /**
   * This byte is passed to ShapeUtilities when the file's box is turned into the envelope.
   */
  private byte coordinateSystem;
  private long ripsoac;
  /**
   * Derived from the reader's box. It stays null while no reader is set or while the box cannot be
   * read.
   */
  private Envelope envelope;

  public ShapefileInfo(int fileID, String baseDir, String metaDataFileName,
	      String fileName, ShapefileRandomAccess fileReader, String featureName,
	      byte coordinateSystem, long ripsoac) {
    this.fileID = fileID;
    this.baseDir   = baseDir;
    this.metaDataFileName = metaDataFileName;
    this.fileName  = fileName;
    this.fileReader = fileReader;
    this.featureName = featureName;
	  this.coordinateSystem = coordinateSystem;
	  this.ripsoac	  = ripsoac;

	  // Runs after fileReader is assigned, because setEnvelope reads that field; a null reader
	  // leaves envelope null for now.
	  setEnvelope();
  }

  /**
   * Returns the unique identifyer of this file.
   */
  public int getFileID() {
      return fileID;
  }

  public String getFeatureTypeName() {
    return featureName;
  }

  public int getFeatureTypeID() {
    // Returns the same value as getFileID, so the feature type is identified by the file id.
    return fileID;
  }

  public int getShapeType() {
    // Reads the field directly, so without a reader it returns -1 instead of opening one the way
    // getFileReader does.
    if (fileReader == null)
      return -1;
    else
      return fileReader.getShapeType();
  }

  /**
   * Returns the metadata filename.
   */
  public String getMetaDataFileName() {
    return metaDataFileName;
  }

  /**
   * Returns the shapefilename.
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Returns the basedir.
   */
  public String getBaseDir() {
    return baseDir;
  }

  /**
   * Gets the current fileReader used for this file. If no current
   * fileReader exists, it tries to open one.
   */
  public ShapefileRandomAccess getFileReader() {
    if (fileReader == null) {
      if (fileName == null)
        return null;
      else {
        try {
          // A failed open is swallowed and fileReader stays null, so the method returns null and
          // the next call tries again.
          fileReader = new ShapefileRandomAccess(fileName);
        } catch (Exception e) {
        }
      }
    }

    return fileReader;
  }

  /**
   * Sets a new FileReader.
   */
  public void setFileReader(ShapefileRandomAccess newReader) {
    fileReader = newReader;
	  // Recomputes the envelope from the new reader. Passing null keeps the previous envelope,
	  // because setEnvelope does nothing without a reader.
	  setEnvelope();
  }

  public byte getCoordinateSystem() {
    return coordinateSystem;
  }

  public long getRipsOAC() {
    return ripsoac;
  }

  /**
   * Drops the reference to the filereader so that it can be
   * garbage collected.
   * Call this method before instantiating a new fileReader.
   */
  public void closeFileReader() {
    // The envelope is kept, so getEnvelope still answers after the reader is dropped.
    fileReader = null;
  }

  public Envelope getEnvelope() {
	  // Retries the computation on every call while envelope is null. It uses the current field
	  // and never opens a reader.
	  if (envelope==null) setEnvelope();
	  return envelope;
  }

  private void setEnvelope() {
	  if (fileReader != null) {
		  ArcBox aBox;
		  try {
			  aBox = fileReader.getArcBox();
			  // A ShapeException leaves envelope as it was.
			  envelope = ShapeUtilities.convertArcBoxToBoundingBox(aBox, coordinateSystem);
		  }	catch (ShapeException e) {};
	  }
  }


  public String toString() {
    // Prints the envelope in the order minY, minX, maxY, maxX.
    String out = "FileID............ '" + fileID + "'\n" +
      "Base Dir.......... '" + baseDir + "'\n" +
      "Metadata File Name '" + metaDataFileName + "'\n" +
      "Filename.......... '" + fileName + "'\n" +
      "Feature name...... '" + featureName + "'\n" +
      "Coordinate System. '" + coordinateSystem + "'\n" +
      "Rips OAC.......... '" + ripsoac + "'\n" +
	  "Envelope.......... " + (envelope == null ? "null\n" : "(" + envelope.getMinY() + "," + envelope.getMinX() + "," +
	  			   envelope.getMaxY() + "," + envelope.getMaxX() + ")\n");
    if (fileReader != null)
      out += "has a FileReader\n";

    return out;
  }
}
