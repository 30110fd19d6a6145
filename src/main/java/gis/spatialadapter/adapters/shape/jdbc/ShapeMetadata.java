package gis.spatialadapter.adapters.shape.jdbc;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.shapefile.ShapeException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapefileRandomAccess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.io.IOUtilities;

/** This class manages the whole shapefile metadata.
 */
public class ShapeMetadata {
    
  /** Cache a <code>ShapefileInfo</code> object for each class.
   */
  private Hashtable fileInfos;
    
  /** Cache for the information per file. The key is the identifier of the
   * feature type.
   */
  private Hashtable fileInfoIndex;

  /** The next file ID to allocate. This is the counter which allocates
   * the file identifiers in ascending order.
   */
  private int nextFileID;

  /** <code>true</code>, if a full search for free file IDs must be carried out,
   * <code>false</code>, if an unused file ID exists which is greater than
   * any file ID in the data base.
   */
  private boolean fileIDSearch;
  
  /**
   * Toggled by debugMode and only affects logging.
   */
  private boolean debug = false;

  /** table names - collected from fileInfos during init() */
  private Vector tables;
  
  /**
   * Set by getRootMetaDataFileName and shown in the init error message.
   */
  private String metadataFilename;
  
  /**
   * Every parsed feature type from root and child files, in parse order, including abstract ones
   * and repeated names.
   */
  private Vector allthemes;
        
  private static final Logger logger = Logging.getLogger(ShapeMetadata.class);
  
  /** Creates a new instance of shapeMetadata
   */
  public ShapeMetadata() {
    // File IDs start at 1 because 0 is given to abstract feature types.
    nextFileID = 1;
    fileIDSearch = false;
    fileInfos = new Hashtable();
    fileInfoIndex = new Hashtable();
    tables = new Vector();
    allthemes = new Vector();
  } // ShapeMetadata()


  /** initializes meta information
   */ 
  public boolean init() {
    // Root file first, then the child files of each root entry that names one, depth first.
    // Entries added before a failure stay in the caches.
    try { 
      Iterator i = getRootClasses().iterator(); 
      while (i.hasNext()){ // root nodes
        ShapefileInfo root = (ShapefileInfo)i.next();
        if (root.getMetaDataFileName() != null) recinit(root);
      }
      return true;
    } catch (Exception e) {
      logger.error("ShapeMetadata: error in init\nMetaDataFile="+metadataFilename);
    } 
    return false;
  } // init()


  /** Generate the next unique ID as stored in Column FileID of the meta data
   * table.
   *
   * @return Next useable file ID.
   */
  public int getNextFreeFileID() {
    // IDs stay below 2^24. The counter hands out IDs in order until nextFileID reaches 16777215.
    // After that, each call scans for the lowest ID not used by any cached entry, and it returns 0
    // if none is free.
    int fileID = 0;

    if (this.fileIDSearch) {

      for (int i = 1; i < 16777216; i++) {
        boolean assigned = false;
        Enumeration e = fileInfoIndex.elements();
        while (e.hasMoreElements()) {
          ShapefileInfo fi = (ShapefileInfo) e.nextElement();
          if (fi.getFileID() == i) {
            assigned = true;
            break;
          }
        }

        if (!assigned) {
          fileID = i;
          break;
        }
      }

    } else {
      // Post-increment: this call gets the old value.
      fileID = this.nextFileID++;

      if (this.nextFileID == 16777215) {
        this.fileIDSearch = true;
      }
    }

    return fileID;
  } // getNextFreeFileID()


  /** Return information on a shape file.
   *
   * @param featureTypeName Feature type name of the shape file.
   * @return The file information, if the feature type is defined,
   *         null otherwise.
   */
  public ShapefileInfo getShapefileInfo(String featureTypeName) {
    // Hashtable rejects null keys, so null is answered here instead of throwing.
    if (featureTypeName == null) {
      return null;
    } else {
      return (ShapefileInfo) fileInfos.get(featureTypeName);
    }                                                       
  } // getShapefileInfo()


  /** Return information on a shape file.
   *
   * @param featureTypeID Internal identifier of the feature type.
   * @return The file information, if the feature type is defined,
   *         null otherwise.
   */
  public ShapefileInfo getShapefileInfo(int featureTypeID) {
    // The key is boxed to match the Integer keys stored by addShapefileInfo.
    return (ShapefileInfo) fileInfoIndex.get(new Integer(featureTypeID));
  } // getShapefileInfo()


  /** Return information on all shape layers in an enumeration.
   *
   * @return Enumeration over all cached ShapefileInfos.
   */
  public Enumeration getAllShapefileInfos() {
    // Hashtable enumeration over the live cache.
    return fileInfos.elements();
  } // getAllShapefileInfos()


  /** Return the number of ShapefileInfos in the cache.
   *
   * @return Number of ShapefileInfos in the cache.
   */
  public int getNumOfShapefileInfos() {
    return fileInfos.size();
  } // getNumOfShapefileInfos()


  /** Return the OAC value of a table.
   *
   * @param table Table name.
   * @return The OAC value, 0 if the table is unknown.
   */
  public long getRipsOAC(String table) {
    // A null table name throws from Hashtable.get.
    ShapefileInfo si = (ShapefileInfo) fileInfos.get(table);
    if (si == null) {
      return 0;
    } else {
      return si.getRipsOAC();
    }
  } // getRipsOAC()


  public Vector getThemes(){
    return allthemes;
  }


  /** Add a ShapefileInfo into the cache.
   * 
   * @param newInfo ShapefileInfo to insert.
   * @return Previous ShapefileInfo with this feature type ID, if any.
   * @throws NullPointerException If the feature type name is not set
   *         in the ShapefileInfo.
   */
  private ShapefileInfo addShapefileInfo(ShapefileInfo newInfo) throws NullPointerException {
    
    // A null name makes Hashtable.put throw the declared NullPointerException before anything is
    // stored.
    String fname = newInfo.getFeatureTypeName();

    fileInfos.put(fname, newInfo);
    // Only entries with a data file become tables. tables is not deduplicated, so re-adding a name
    // appends it again.
    if (newInfo.getFileName() != null) tables.add(fname);
    // The name index and the ID index are replaced independently. The returned value only reflects
    // the ID index.
    return (ShapefileInfo)fileInfoIndex.put(new Integer(newInfo.getFeatureTypeID()),  newInfo);
  } // addShapefileInfo()


  /** Get the file name for a feature type.
   *
   * @param featureTypeName Feature type name.
   * @return Name of the file.
   */
  public String getShapefileName(String featureTypeName) {
    ShapefileInfo si = (ShapefileInfo) fileInfos.get(featureTypeName);
    if (si == null) {
      return null;
    } else {
      return si.getFileName();
    }
  } // getShapefileName()


  /** Get the file name for a feature type.
   *
   * @param featureTypeID Feature type ID used as index in the meta data table.
   * @return Name of the file, \c null if the feature type does not exist.
   */
  public String getShapefileName(int featureTypeID) {
    ShapefileInfo si =
      (ShapefileInfo) fileInfoIndex.get(new Integer(featureTypeID));
    if (si == null) {
      return null;
    } else {
      return si.getFileName();
    }
  } // getShapefileName()


  /** Get the file reader.
   *
   * @param featureTypeName Feature type name.
   * @return File reader or \c null, if the class does not exist.
   */
  public ShapefileRandomAccess getShapefileReader(String featureTypeName){
    ShapefileInfo si = (ShapefileInfo) fileInfos.get(featureTypeName);
    if (si == null) {
      return null;
    } else {
      return si.getFileReader();
    }
  } // getShapefileReader()


  /** Get file reader from table name
   */
  public ShapefileRandomAccess getShapefileReaderFromTable(String table){
    // Table names and feature type names share the fileInfos key space.
    if (tableNameIsValid(table)){
       return getShapefileReader(table);
    }
    return null;
  } // getShapefileReaderFromTable()


  /** return true if given string is a table name. 
   *  Note: tableNames and featureTypeName are the same!!
   */
  public boolean tableNameIsValid(String table){
    // Linear search over the table list.
    return tables.contains(table);
  } // tableNameIsValid()
  

  /** Return the table names (mapped featureTypeName's in meta data table
   *  in the corresponding sequence.
   */
  public List getTableNames(){
    // Returns the live list, so changes by a caller affect tableNameIsValid.
    return tables;
  } // getTableNames()


  /** return the Envelope for a tablename.
   */
  public Envelope getEnvelope(String table){
     ShapefileInfo si = (ShapefileInfo) fileInfos.get(table);
     if (si == null) {
       return null;
     } else {
       return si.getEnvelope();
     }
  } 
  

  /** Get the file reader.
   *
   * @param featureTypeID Feature type ID used as index in the meta data table.
   * @return File reader or \c null, if the feature type does not exist.
   */
  public ShapefileRandomAccess getShapefileReader(int featureTypeID) {
    ShapefileInfo si =
      (ShapefileInfo) fileInfoIndex.get(new Integer(featureTypeID));

    if (si == null) {
      return null;
    } else {
      return si.getFileReader();
    }
  } // getShapefileReader()

  /**
   * Closes every indexed reader. A failure on one reader is ignored so that the remaining readers
   * still get closed.
   */
  public void finalize() {
    Enumeration allInfos = fileInfoIndex.elements();
    while (allInfos.hasMoreElements()) {
      ShapefileInfo si = (ShapefileInfo)allInfos.nextElement();
      try {
        si.getFileReader().close();
      } catch (ArcShapeException ase) {
        // ignore
      }
    }
    fileInfos = null;
    return;
  } // finalize()
  
  /**
   * @return root metadata file name, null if it may not be read
   */
  protected String getRootMetaDataFileName(){
    // '/' in the configured path is turned into the platform separator. A SecurityException yields
    // null, which getRootClasses reports as an unspecified file.
    try {
      metadataFilename = GIStermModule.getInstance().getProperties().getShapeAdapterMetadata();
      metadataFilename = metadataFilename.replace('/', File.separatorChar);
      return metadataFilename;
    } catch (SecurityException se){
      return null;
    }
  } // getRootMetaDataFileName()
  
   
  /**
   * new File(null) throws, which is mapped to false.
   */
  private boolean isAbsolutePath(String path){
    try {
      File f = new File(path);
      return f.isAbsolute();
    } catch(NullPointerException exc) {
      return false;
    }
  } // isAbsolutePath()


  /**
   * Returns null when the path has no parent.
   */
  private String getDirFromPath(String path){
    try {
      File f = new File(path);
      return f.getParent();
    } catch (NullPointerException exc) {
      return null;
    }
  } // getDirFromPath()


  /** create Shapefile infos
   */
  private Vector convertMetaDataToShapefileInfos(Vector newMetaData, 
                                                 String parentClassName, 
                                                 String baseDir) throws ShapeException {

    if (debug) logger.debug("\n>>>>> parentClassName='"+parentClassName+"', baseDir='"+baseDir+"\n");

    // No reader is opened here, so every info is created with a null reader.
    ShapefileRandomAccess shapeReader = null;
    Enumeration shapeFTypes = newMetaData.elements();
    Vector shpInfos = new Vector(newMetaData.size());
    while (shapeFTypes.hasMoreElements()) {
      ShapeFeatureType sft = (ShapeFeatureType) shapeFTypes.nextElement();

      // Recorded even when the name is already known.
      allthemes.add(sft);

      String fTName;
      // Child names get the parent prefix. For example, "roads" under "traffic" becomes
      // "traffic_roads".
      if (parentClassName != null) {
        fTName = parentClassName + "_" + sft.getName();
      } else {
        fTName = sft.getName();
      }

      boolean is_abstract = sft.isAbstract();

      ShapefileInfo shpInf;
      int fileID;
      // an already known feature type keeps its file ID
      if ((shpInf = getShapefileInfo(fTName)) != null) {
        shpInf.closeFileReader(); // closes all data files if necessary
        fileID = shpInf.getFileID();
      } else if (is_abstract) {
        fileID = 0;
      } else {
        fileID = this.getNextFreeFileID();
      } // else

      // Runs before getDescriptionFile and getShapeFile are read below.
      sft.addAbsolutePath(baseDir);

      // set coordinate system
      byte coordinateSystem;
      // Only 0 and 1 pass through. Any other value becomes -1.
      switch (sft.getCoordinateSystem()) {
        case ShapeFeatureType.COORDSYS_XN_YE:
          coordinateSystem = ShapeFeatureType.COORDSYS_XN_YE;
          break;

        case ShapeFeatureType.COORDSYS_XE_YN:
          coordinateSystem = ShapeFeatureType.COORDSYS_XE_YN;
          break;

        default:
          coordinateSystem = ShapeFeatureType.COORDSYS_NO;
      }// switch
     
      if (debug) {
        logger.debug("{ ### ShapeFeatureType ####");
        sft.dump();
        logger.debug("} #########################\n");
      }

      // create file information with parameter 'fullqualified' feature type name
      shpInf = new ShapefileInfo( fileID, baseDir, sft.getDescriptionFile(), 
                                  sft.getShapeFile(), shapeReader, fTName, 
                                  coordinateSystem, sft.getRipsOAC());
      shpInfos.addElement(shpInf);

      // Replaces any earlier entry with the same full name.
      addShapefileInfo(shpInf);

    } // while shapeFTypes
    return shpInfos;

  } // convertMetaDataToShapefileInfos()


  /**
   * @return Vector of ShapefileInfos
   */
  protected Vector getRootClasses() throws ShapeException {
    String rootFileName = getRootMetaDataFileName();
    if (rootFileName == null){
      throw new ShapeException("Root shape metadata file not specified.");
    }
    MetadataParser parser = null;
    BufferedReader reader = null;
    try {
      // The file is opened relative to the working directory. parentDir is resolved the same way
      // so that child paths resolve against the file's own folder.
      reader = new BufferedReader(new FileReader(rootFileName));
      String parentDir;
      if (isAbsolutePath(rootFileName)){
        parentDir = getDirFromPath(rootFileName);
      } else {
        parentDir = getDirFromPath(System.getProperty("user.dir") +
                                   File.separatorChar + rootFileName);
      }
      parser = new MetadataParser(reader);
      Vector themes = parser.parseMetadata();
      // null from the parser means the file defines no feature types.
      if (themes == null){
        throw new ShapeException("In file "+rootFileName+" no feature type definition found.");
      }
      // convert themes; root meta data has no parent name
      return convertMetaDataToShapefileInfos(themes, null, parentDir);
    } catch(FileNotFoundException fnf){
      throw new ShapeException( "Root shape metadata file "+rootFileName+" not found.");
    } catch(IOException ioexc){
      throw new ShapeException(ioexc.getMessage());
    } catch(ShapeMetadataSyntaxError se){
      throw new ShapeException(
         "In file "+rootFileName+"\n"
       + "at line "+parser.currentLine+": "
       + se.getMessage()+"\n"
       + parser.tokenizer.showError());
    } finally {
      IOUtilities.close(reader);
    }
  } // getRootClasses()


  /**
   * @return Vector of ShapefileInfos
   */
  protected Vector getChildClasses(ShapefileInfo parent) throws ShapeException {
    
    // The child file name comes from the parent entry.
    String fileName = parent.getMetaDataFileName();
    MetadataParser parser = null;
    BufferedReader reader = null;

    try {
      reader = new BufferedReader(new FileReader(fileName));
      String parentDir;
      if (isAbsolutePath(fileName)){
        parentDir = getDirFromPath(fileName);
      } else {
        parentDir = getDirFromPath(System.getProperty("user.dir") + File.separatorChar + fileName);
      }
      parser = new MetadataParser(reader);
      Vector themes = parser.parseMetadata();
      if (themes == null){
        throw new ShapeException("In file "+fileName+" no feature type definition found.");
      }
      if (debug) logger.debug("child: fileName='"+fileName+"', parentDir='"+parentDir);
      // convert themes; feature type names are prefixed with the parent name
      return convertMetaDataToShapefileInfos(themes, parent.getFeatureTypeName(), parentDir);
    } catch(FileNotFoundException fnf){
      throw new ShapeException( "Shape metadata file "+fileName+" not found.");
    } catch(IOException ioexc){
      throw new ShapeException(ioexc.getMessage());
    } catch(ShapeMetadataSyntaxError se){
      throw new ShapeException(
         "In file "+fileName+"\n"
       + "at line "+parser.currentLine+": "
       + se.getMessage()+"\n"
       + parser.tokenizer.showError());
    } finally {
      IOUtilities.close(reader);
    }

  } // getChildClasses()
    

  /** getter method for table names
   */
  public Vector getTables(){
    return tables;
  }

    
  /** reads the child metadata files recursively
   */
  private void recinit(ShapefileInfo info) throws ShapeException {
    
    // Called only for entries that name their own metadata file; descends only into such children.
    Vector childs = getChildClasses(info);
    Iterator i = childs.iterator();
    if ((childs != null) && !(childs.isEmpty())){
      while (i.hasNext()){
        info = (ShapefileInfo)i.next();
        if (info.getMetaDataFileName() != null) recinit(info);
      }
    }
  } // recinit


  /*************** for testing purposes ***********************************/

  public void dump() {
    logger.debug("ShapeMetadata.fileInfos: "+fileInfos.size()+" Entries\n\n"+fileInfos);
  } // dump


  public void dumpTables() {
    logger.debug("\nShapeMetadata.tables: "+tables.size()+" Entries\n");
    Iterator i = tables.iterator();
    while(i.hasNext()){
      logger.debug(String.valueOf(i.next()));
    }
  } // dumpTables


  public void dumpThemes() {
    logger.debug("ShapeMetadata Themes: "+allthemes.size());
    Iterator i = allthemes.iterator();
    while(i.hasNext()){
      ((ShapeFeatureType)i.next()).dump();
    }
  } // dumpThemes


  /** set debug mode
   */
  public void debugMode(boolean debug){
    this.debug = debug;
  } // debugMode


  /**
   * Loads the configured metadata and logs the time, tables and themes.
   */
  public static void main(String args[]){

    ShapeMetadata meta = new ShapeMetadata();

    long t1 = System.currentTimeMillis();

    if (!meta.init()) System.out.println("error");

    long t2 = System.currentTimeMillis();

    logger.debug("ShapeMetadata.init() done in "+(t2-t1)+" ms.");

    meta.dumpTables();
    meta.dumpThemes();

  } // main


} // EOC ShapeMetadata
