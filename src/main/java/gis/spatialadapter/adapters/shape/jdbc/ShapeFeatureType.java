/*
 * Holds the description of one feature type: its name, shapefile and description-file paths,
 * coordinate-system code, access flags and attribute definitions, and dump writes all of it to the
 * debug log. Paths are stored with '/' turned into the platform separator and are joined to an
 * optional base directory only when they are read, so addAbsolutePath may be called before or
 * after the path setters.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Metadaten einer FeatureClass
 */

public class ShapeFeatureType {

    /**
     * Indexed by COORDSYS_XN_YE (0) and COORDSYS_XE_YN (1), and dump uses the stored code as the
     * index.
     */
    protected static final String coordSystems[] = {"x:north y:east", "x:east y:north"};
    /**
     * Marks a type whose coordinate system has not been set; the constructor starts every instance
     * with this value.
     */
    protected static final int COORDSYS_NO = -1;
    protected static final int COORDSYS_XN_YE = 0;
    protected static final int COORDSYS_XE_YN = 1;

    private String name;       // name of feature type
    private String descrFile; // path to the description-file, if any
    private String shapeFile;//  path to shapefile, if any
    private String baseDir = "";// alle Pfade sind relativ zu baseDir
    private byte coordinateSystem;
    private long rips_oac;      // bitflags of access permission
    private Vector access;
    /**
     * dump casts every value to ShapeAttributeType, so only such objects may be stored here.
     */
    protected Hashtable attributes; // definitions of attributes
    private static final Logger logger = Logging.getLogger(ShapeFeatureType.class);

    protected ShapeFeatureType(String name) {
        this.name = name;
        this.coordinateSystem = COORDSYS_NO;
    }

    public String getShapeFile() {
        // With baseDir "/data/" and shapefile "roads/main.shp" on Unix, this returns
        // "/data/roads/main.shp". With no base directory, the stored relative path comes back as
        // it is.
        if (shapeFile != null) return baseDir+shapeFile;
        return null;
    }

    public void  setShapeFile(String raw) {
        shapeFile = raw.replace('/', File.separatorChar);
    }

    public void addAbsolutePath(String base) {
        // A null base leaves the previous baseDir in place; a non-null one is stored with one
        // separator appended.
        if (base != null) baseDir = base+File.separatorChar;
    }

    public boolean isAbstract() {
        // Only the shapefile path decides this, so a type that has a description file but no
        // shapefile still counts as abstract.
        return shapeFile==null;
    }

    public void setDescriptionFile(String raw) {
        descrFile = raw.replace('/', File.separatorChar);
    }
    public boolean hasDescriptionFile() {
        return descrFile!=null;
    }

    public String getDescriptionFile() {
        if (descrFile != null) return baseDir+descrFile;
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setCoordinateSystem(byte coo) {
        coordinateSystem = coo;
    }

    public byte getCoordinateSystem() {
        return coordinateSystem;
    }

    public long getRipsOAC() {
        return rips_oac;
    }

    public void setRipsOAC(long oac) {
        rips_oac = oac;
    }

    public void setAccess(Vector access) {
        this.access = access;
    }

    public void dump() {
        logger.debug('"'+name+'"');
        logger.debug("{");
        if (descrFile != null) logger.debug("file = "+descrFile+", get: "+getDescriptionFile());
        if (shapeFile != null) {
            logger.debug("shape = "+getShapeFile());
            // Only the codes 0 and 1 index coordSystems; the COORDSYS_NO check keeps the unset -1
            // from being used as an index.
            if (coordinateSystem != COORDSYS_NO) logger.debug("coordinates = \"" + coordSystems[coordinateSystem] + "\"");
        }
        logger.debug("rips_oac = "+rips_oac);
        if (access != null) {
            logger.debug("access = ");
            boolean firstUser = true;
            Enumeration e = access.elements();
            while (e.hasMoreElements()) {
                if (!firstUser) {
                    logger.debug(", ");
                } else {
                    firstUser = false;
                }
                logger.debug(String.valueOf(e.nextElement()));
            }
            logger.debug("");
        }
        if (attributes != null) {
            Enumeration e = attributes.elements();
            while (e.hasMoreElements()) ((ShapeAttributeType) e.nextElement()).dump();
        }
        logger.debug("}");
    }
}
