package gis.spatialadapter.adapters.shape.jdbc;

import java.io.File;
import java.util.List;
import java.util.Properties;

/**
 * Manages any metadata and
 * access to the index structure
 */


public class ShapeDBManager {

    // -------------------------------------------------------
    // -------------------------------------------------------
    // constants
    public static final String DB_PRODUCT_NAME			= "GisTerm ShapeJDBC Adapter";
    public static final String DB_PRODUCT_VERSION		= "0.0.1";
    public static final String DB_JDBC_DRIVER_NAME		= "gis.gisadapter.shapejdbc.ShapeDriver";


    public static final String 	CATALOG_TERM			= "catalog";

    public static final String CATALOG_SEPARATOR        = ".";
    public static final String PATH_SEPARATOR           = "_";
    public static final String SHEMA_TERM              = "shema";
    public static final String PROCEDURE_TERM           = "procedure";
    public static final String GEOMETRYCOLUMN			= "GEOMETRY";
    public static final String OBJECTIDCOLUMN			= "ENTITY_ID";

    // property constants
    public static final String FORMAT_NAME				= "ESRI Shapefile";

    public static final String ROOTMETADATA			= "shape.metadata.root";

    public static final String ADAPTERDEBUGMODE		= "shapejdbc.adapter.debug";

    public static final String DEBUGMODE				= "shapejdbc.debug";


    // static limits for shape selects, meaning factually none
    public static final int	MAX_FIELD_SIZE				= 255;		// in characters
    public static final int	MAX_ROW_SIZE				= 255;          // in bytes, including all column values
    public static final int	MAX_TABLE_NAME_LENGTH		= 255;
    public static final int	MAX_COLUMN_NAME_LENGTH		= 255;

    public static final int	MAX_TABLES_IN_SELECT		= 1;            // beacause we only have one table to query
    public static final int	MAX_COLUMNS_IN_SELECT		= 0;
    public static final int 	MAX_CONNECTIONS				= 0;
    public static final int	GEOMETRYCOLUMN_TYPE			= 2000;

    // -------------------------------------------------------
    // -------------------------------------------------------
    // variables
    // only one instance of this class, the ShapeDBManager
    private static ShapeDBManager instance = new ShapeDBManager();

    // let's have a metadata object
    private ShapeMetadata		metadata;

    // and an index
    private ShapeIndex			index;

    private String rootmetadata = null;

    private boolean debug = false;
    private boolean adapterDebug = false;

    /**
     * Creates the single instance of ShapeDBManager, reading the debug
     * settings from the system properties and initializing metadata and index.
     */
    private ShapeDBManager()
    {
        // set properties
        Properties sys = System.getProperties();
        // This runs during class initialization because the instance is created eagerly. The
        // system properties must therefore be set before the class is first touched. Any value
        // other than "true" (ignoring case) means off.
        debug = sys.getProperty(DEBUGMODE, "false").equalsIgnoreCase("true");
        adapterDebug = sys.getProperty(ADAPTERDEBUGMODE, "false").equalsIgnoreCase("true");

        metadata = new ShapeMetadata();
        index = new ShapeIndex();

        if (debug) {
            System.out.println("ShapeDBManager is up...");
            // The index gets debug output only here; a later change of debug through setProperties
            // does not reach it.
            index.setDebug(true);
        }

        // A failed metadata init is reported only in debug mode, and construction continues with
        // that metadata object.
        if (!metadata.init())
            if (debug) System.out.println("Error in metadata");

    }
    /**
     * this is the singleton pattern
     */
    public static ShapeDBManager getInstance()
    {
        return instance;
    }

    /**
     * props must contain both ROOTMETADATA and DEBUGMODE, otherwise a NullPointerException
     * follows. adapterDebug is not changed here.
     */
    public void setProperties(Properties props) {
        rootmetadata = props.getProperty(ROOTMETADATA);
        // For example, "data/meta" becomes "data\meta" where the separator is a backslash.
        rootmetadata = rootmetadata.replace('/', File.separatorChar); // different separator under windows und unix
        debug = props.getProperty(DEBUGMODE).equalsIgnoreCase("true");
    }


    /**
     * @see <code>ShapeMetadata.getTableNames()</code>
     */
    public List getAllTableNames() {
        return metadata.getTableNames();
    }

    /**
     * Sets the metadata filestructure to null
     */
    public void finalize()
    {
        // After this, getMetadata returns null and getAllTableNames fails.
        metadata = null;
    }

    public boolean debugMode() {
        return debug;
    }

    public boolean adapterDebugMode() {
        return adapterDebug;
    }

    public ShapeMetadata getMetadata() {
        return metadata;
    }


    /**
     * @return the spatial index of the shape data
     */

    public ShapeIndex getIndex ()
    {
        return index;
    }

}
