package gis.gistermserver.raster;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;
import de.gallanix.tools.imaging.InvalidImageOperationException;
import de.gallanix.tools.imaging.encoder.IImageEncoder;

import gis.gisterm.image.ImageCatalogReader;
import gis.gisterm.image.ImageTile;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.SQLStatements;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Abstract class to tile DB rasters interactively.
 * It has a GUI for parametrisation of the tiling process.
 */
public abstract class GUIRasterTiler {
	private static Logger logger = Logging.getLogger (GUIRasterTiler.class);

	/**
	 * This default is 64 KiB of encoded bytes per tile.
	 */
	private final static double DEFAULT_MAX_RASTER_TILE_BYTE_SIZE = 64.0 * 1024.0; // Bytes
	private final static int MAX_SIZE_ALL_TILES_OVERVIEW_PLANE = 5 *1024 * 1024;   //Bytes

	private double maxRasterTileByteSize=DEFAULT_MAX_RASTER_TILE_BYTE_SIZE;

	protected RasterTilerParameterDialogPage params;

	private GisSystem gisSys = null;


	/** The parent component for dialogs. */
	private final Component parentComponent;

	/**
	 * crate a new Instance.
	 * @param parentParameterWindow the parent component for dialogs
	 */
	public GUIRasterTiler(Component parentParameterWindow)
	{
		this.parentComponent=parentParameterWindow;
	}

	public int start() {
		params = createParameterWindow(this);

		// A relative default path is resolved against the working directory.
		String propertiesFilePath = System.getProperty("ConfigFile", "RasterTilerProperties.db");
		params.	initFromPropertiesFile(new File(propertiesFilePath));

		// Parametrisiere
		UserDialog userDialog = new UserDialog(this.parentComponent, params);
		userDialog.show();

		if (! userDialog.isCanceled()) {
			// zeige Fortschritt an
			RasterTilerProgressWindow progressWindow = new RasterTilerProgressWindow();
			progressWindow.show();

			// starte Prozess
			try {
				startTiling(progressWindow);
			}
			catch (Exception e) {
				progressWindow.append("Fehler beim Kacheln: " + ExceptionUtils.getFullStackTrace(e));
				// The method returns -1 after a failed run, and 0 after success or cancellation.
				return -1;
			}
		}

		return 0;
	}

	protected RasterTilerParameterDialogPage createParameterWindow(GUIRasterTiler gtr) {
		return new RasterTilerParameterDialogPage(gtr);
	}
	/**
	 * Set theblobSpace on which the images should be stored.
	 * Does nothing here.
	 * @param name - name of the blobSpace
	 */

	public void setBlobSpaceName(String name) {
	}

	/**
	 * open a Connection.
	 *
	 * Connection parameters are gotten from the params object.
	 * @return a connection
	 */
	protected final Connection openConnection() {
		Connection c = null;
		final String jdbckDriverName = params.getJdbcDriver();
		Driver jdbcDriver;
		try {
			Class jdbcDriverClass  = Class.forName (jdbckDriverName);
			Constructor ctor[] = jdbcDriverClass.getDeclaredConstructors();

			// try to create a new jdbc driver instance
			jdbcDriver = (Driver)ctor[0].newInstance(new Object[]{ });

			// register the driver at the jdbc driver manager
			DriverManager.registerDriver(jdbcDriver);
		}
		catch (ClassNotFoundException jdbcDriverException) {
			JOptionPane.showMessageDialog(parentComponent, "JdbcDriver class " + jdbcDriverException.getMessage() + " must be added to classpath");
			return c;
		}
		catch (InvocationTargetException jdbcDriverException) {
			JOptionPane.showMessageDialog(parentComponent, params.getJdbcDriver() 	+ "is not a legal jdbc-driver class.");
			return c;
		}
		catch (Exception e) {
			e.printStackTrace();
			return c;
		}

		try {
			// getDriver returns the first registered driver that accepts the URL, which need not
			// be the instance registered above. Every failure path in this method returns null.
			jdbcDriver = DriverManager.getDriver(params.getDBURL());
			Properties info = new Properties();
			info.setProperty("user",params.getUserName());
			info.setProperty("password",params.getPassword());
			c = jdbcDriver.connect (params.getDBURL(),info);
		}
		catch (Exception sqle) {
			sqle.printStackTrace();
		}
		return c;
	}

	/**
	 * Returns the jdbc driver name for the database
	 * which is supported by the implementation.
	 * @return the jdbc driver name
	 */
	public String getDefaultJdbcDriver() {
		return "oracle.jdbc.driver.OracleDriver";
	}



	/**
	 *  create a new (available) theme id.
	 *
	 *
	 * @return the theme id if succeeded. -1 otherwise.
	 */
	public int createThemeID() {
		int themeID = -1;
		Connection c = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			try {
				c = openConnection();
				if (c == null) return themeID;
				st = c.createStatement();
				rs = st.executeQuery(getMaxThemeIDStatement());
				// A row holding SQL NULL is read by getInt as 0, giving 1. The result is 0 only
				// when the query returns no row, and -1 remains when it fails.
				if (rs.next()) {
					themeID = rs.getInt(1) + 1;
				}
				else {
					themeID = 0;
				}
			}
			finally {
				try {
					if (rs != null) rs.close();
					if (st != null) st.close();
					if (c != null) c.close();
				}
				catch (SQLException e) {
				}
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		return themeID;
	}

	/**
	 * Create a new table id.
	 * The id will be obtained by searching for
	 * the maximal table id and add 1.
	 *
	 * @return a new id for a table
	 */
	protected int createTableID() {
		int tableID = -1;
		Connection c = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			try {
				c = openConnection();
				if (c == null) return tableID;
				st = c.createStatement();
				rs = st.executeQuery(getMaxTableIDStatement());
				if (rs.next()) {
					tableID = rs.getInt(1) + 1;
				}
				else {
					tableID = 0;
				}
			}
			finally {
				try {
					if (rs != null) rs.close();
					if (st != null) st.close();
					if (c != null) c.close();
				}
				catch (SQLException e) {
				}
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		return tableID;
	}


	/**
	 *  create a  new geometry id.
	 *  We search for the greatest geometry id
	 *  and add 1.
	 *
	 * @return the new id or -1 in the case of an error.
	 */
	protected int createGeometryID() {
		int geomID = -1;
		Connection c = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			try {
				c = openConnection();
				if (c == null) return geomID;
				st = c.createStatement();
				rs = st.executeQuery(getMaxGeometryIDStatement());
				if (rs.next()) {
					geomID = rs.getInt(1) + 1;
				}
				else {
					geomID = 0;
				}
			}
			finally {
				try {
					if (rs != null) rs.close();
					if (st != null) st.close();
					if (c != null) c.close();
				}
				catch (SQLException e) {
				}
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		return geomID;
	}


	protected abstract SQLStatements getStatements();


	/**
	 * Prepares the database for the tiling job.
	 * @param jobDescr
	 * @param progress
	 * @throws SQLException
	 */
	protected abstract void prepareDB(RasterTilerJobDescription jobDescr, IRasterProgressIndicator progress) throws SQLException;

	protected abstract RasterTiler createTiler(IImageRepresentation sourceImage, MetaDataManager metaData, String tableName, OutputTileDescriptor tileDescriptor, SQLStatements sqlStats);


	/**
	 * Start tiling of the directory selected in the GUI.
	 */
	private final synchronized void  startTiling(final IRasterProgressIndicator progress) throws SQLException {

		progress.append("Starte Kachelprozess\n");

		File inputDirectory = params.getInputDirectory();
		progress.append("Reading directory: " + inputDirectory.getPath() + "\n");

		if (!inputDirectory.isDirectory()) {
			progress.append("Kein gültiges Verzeichnis gefunden. Aborting.\n");
			return;
		}

		Vector imageFiles = null;

		try {
			imageFiles = ImageCatalogReader.createCatalog(inputDirectory);


		}
		catch (IOException e) {
			e.printStackTrace();
			progress.append("Lesefehler: " + e + ". Aborting.\n");
			return;
		}

		final String[] rasterFiles;

		progress.append(imageFiles.size() + " Dateien gefunden.\n");

		progress.getOverallProgressMonitor().beginTask("", imageFiles.size());


		rasterFiles = new String[imageFiles.size()];
		for (int i=0;i<rasterFiles.length;i++){
			File rasterFile = ((ImageTile)imageFiles.get(i)).getFile();
			rasterFiles[i] = rasterFile.getName();
		}

		boolean ok = true;
		boolean first = true;
		RasterTilerJobDescription jobDescr = null;

		for (int i = 0; i < imageFiles.size() && ok; i++) {
			ImageTile it = (ImageTile)imageFiles.get(i);
			if (jobDescr == null) {
				jobDescr = new RasterTilerJobDescription();
			}
			progress.append("Kachele Bilddatei: " + it.getFile() + "\n");

			try {
				long overallFileSize = calcSizeOfAllRasterFiles(inputDirectory.getPath(), rasterFiles);



				// read image
				IImageRepresentation sourceImage=null;

				File file = it.getFile();
				if (!file.exists()) {
					System.out.println("File does not exist: "+file);
				}
				if (!file.canRead()) {
					System.out.println("File can not be read: "+file);
				}
				try{
					sourceImage = Imaging.getDefault().loadImage(file);
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("Error reading file " + file);
					throw e;
				}


				// If the format cannot take the transparency, the warning is shown and the opaque
				// image is kept.
				if (sourceImage!= null && params.isTransparentColorSelected()) {
					try {
						sourceImage=sourceImage.getTransparentInstance(params.getTransparency());
					} catch (InvalidImageOperationException e) {
						progress.append("####################################################\n");
						progress.append("# ACHTUNG: Das vorliegendes Bildformat unterstützt #\n");
						progress.append("#          die gewünschte Transparenz nicht.       #\n");
						progress.append("####################################################\n");
					}
				}



				// assign image to job description
				jobDescr.setSizeOfAllFiles(overallFileSize);
				jobDescr.setWidth(sourceImage.getWidth());
				jobDescr.setHeight(sourceImage.getHeight());
				jobDescr.setImageRepresentation(sourceImage);

				// The stored value is the file length divided by 10, using integer division.
				jobDescr.setImgFileSize(it.getFile().length()/10);
				System.out.println("*** "+ jobDescr.getImgFileSize()/5.0);

				jobDescr.setDetailPlaneMinScale(params.getDetailMinScale());
				jobDescr.setDetailPlaneMaxScale(params.getDetailMaxScale());

				jobDescr.setOverviewPlaneMinScale(params.getOverviewMinScale());
				jobDescr.setOverviewPlaneMaxScale(params.getOverviewMaxScale());

				double configuredMaxRasterTileSize = params.getMaxRasterTileSize();
				if (configuredMaxRasterTileSize>0){
					// The configured value is in KiB, and only positive values override. The field
					// is instance state, so a value set for one file stays in effect for later
					// files and later runs.
					maxRasterTileByteSize=configuredMaxRasterTileSize*1024.0;
				}

				// extract bounding box
				jobDescr.setBoundingBox(WorldBoxUtilities.asEnvelope(it.getWorldBox()));
				// extract object id;
				String rasterFileName = it.getFile().getName();
				// The file name must contain a dot. Otherwise substring throws, and the unchecked
				// exception ends the run through start's catch.
				String rasterBasename = rasterFileName.substring(0, rasterFileName.lastIndexOf('.'));
				jobDescr.setObjectID(createObjIDFromFilename(rasterBasename));

				// The database preparation and the theme and geometry lookup run once, using the
				// first file. jobDescr is created only once, so later files reuse the theme and
				// geometry type set here.
				if (first) {
					first = false;
					prepareDB(jobDescr, progress);

					try {
						gisSys = getGisSystem(params.getUserName(), params.getPassword());
						jobDescr.setTheme(getFeatureType(gisSys, params.getUserName(), params.getThemeName(), params.getGeometryID()));

						// check for raster geometry
						RasterAttributeMetaData gt = null;
						try {
							FeatureType featureType = jobDescr.getTheme();
							gt = (RasterAttributeMetaData)
							featureType.getGeometryAttributeMetaData(params.getGeometryID());
							if (gt == null) {
								progress.append("Geometry (ID=" + params.getGeometryID() + ") ist keine " + "Raster Geometrie. Datei wird übersprungen.");
								// A return here leaves startTiling, so no further file in the
								// directory is processed.
								return;
							}

							jobDescr.setGeomType(gt);

						}
						catch (ClassCastException cce) {
							progress.append("Geometry (ID=" + params.getGeometryID() + ") ist keine " + "Raster Geometry. Datei wird übersprungen.");
							ok = false;
							return;
						}

						progress.append("Thema: " + jobDescr.getTheme().getName() + " gefunden.\n");
					}
					catch (SQLException se) {
						progress.append("SQL Fehler " + se.getMessage());
						// Setting ok to false ends the loop only after this iteration. The doJob
						// block below still runs for the current file.
						ok = false;
					}
					catch (QueryException qe) {
						progress.append("Query Fehler " + qe.getMessage());
						ok = false;
					}

				}

				try {
					System.out.println(jobDescr.getTheme());
					progress.append("Object-ID = " + jobDescr.getObjectID() + "\n");
					progress.append("Theme = " + "\"" + jobDescr.getTheme().getName() + "\n");
					progress.append("Geometry = " + "\"" + jobDescr.getGeomType().getName() + "\"" + "\n");

					doJob(jobDescr, progress.getSubProgressMonitor());

				}
				catch (Exception e) {
					e.printStackTrace();
					progress.append("Fehler " + e.getMessage() + " Datei wird übersprungen");
				}

			}
			catch (FileNotFoundException fnf) {
				progress.append("Datei nicht gefunden: " +  it.getFile() + "\n");
			}
			catch (IOException ioe) {
				progress.append("Lesefehler: " + ioe + ". Datei wird übersprungen.");
			}
			catch (NumberFormatException nfe) {
				progress.append("Ungültige Objekt-ID im Dateinamen: " + it.getFile() + ". Datei wird übersprungen.");
			}

			// update overall progress
			progress.getOverallProgressMonitor().worked(1);
		}

		progress.append("Fertig.");
	}

	private void doJob(RasterTilerJobDescription jobDescr, IProgressMonitor progress) {
		try {
			buildRasterPyramidFromImage(gisSys,
					jobDescr.getImageRepresentation(),
					jobDescr.getObjectID(),
					jobDescr.getTheme(),
					jobDescr.getGeomType().getID(),
					jobDescr.getBoundingBox(),
					progress);
		}
		catch (TileException te) {
			te.printStackTrace();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}


	/**
	 * Build the rasterpyramid for <CODE> sourceImage </CODE>.
	 *
	 * @param gisSys
	 *            the gisterm system
	 * @param sourceImage
	 *            the image (tile) to build a raster pyramid from
	 * @param objectID
	 *            the object id for the geometry
	 * @param ft
	 *            The theme the geometry belongs to
	 * @param rasterTypeID
	 *            the raster type id for tiling
	 * @param bBox
	 *            the bounding box of the image
	 * @param progress
	 *            the progress monitor
	 * @exception TileException
	 *                if a tiling error occours
	 * @exception SQLException
	 *                if a tiling error occours
	 */
	protected final void buildRasterPyramidFromImage(GisSystem gisSys,
			IImageRepresentation sourceImage,
			long objectID,
			FeatureType ft,
			int rasterTypeID,
			Envelope bBox,
			IProgressMonitor progress)
	throws TileException, SQLException {

		QueryId queryID = QueryId.DEFAULT;
		Connection dbConn = gisSys.getConnection(params.getUserName(), queryID);
		boolean oldAutoCommit;

		// From here on, every exit restores the previous auto-commit mode and releases the
		// connection. Any new early exit must do the same.
		try {
			// set auto-commit to false
			oldAutoCommit = dbConn.getAutoCommit();
			dbConn.setAutoCommit(false);
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
			gisSys.releaseConnection(params.getUserName(), queryID);
			throw sqle;
		}

		// query transaction isolation level
		try {
			// The result is ignored. The call only makes a failing connection abort before any
			// tile is written.
			dbConn.getTransactionIsolation();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
			dbConn.setAutoCommit(oldAutoCommit);
			gisSys.releaseConnection(params.getUserName(), queryID);
			throw sqle;
		}

		MetaDataManager metaData = gisSys.getMetaDataManager(params.getUserName());

		ThemeIndexElem th = ft.getSourceMetaData();
		String tileTable = th.getGeometryTableName(rasterTypeID);

		RasterAttributeMetaData rasterType = null;
		try {
			rasterType = (RasterAttributeMetaData)ft.getGeometryAttributeMetaData((short)rasterTypeID);
		}
		catch (ClassCastException cce) {
			cce.printStackTrace();
			dbConn.setAutoCommit(oldAutoCommit);
			gisSys.releaseConnection(params.getUserName(), queryID);
			throw new TileException("Geometry (ID=" + rasterTypeID + ") is not a raster geometry.");
		}

		if (rasterType == null) {
			dbConn.setAutoCommit(oldAutoCommit);
			gisSys.releaseConnection(params.getUserName(), queryID);
			throw new TileException("Non-existing geometry ID: " + rasterTypeID);
		}

		// The tiler writes through dbConn, so all tiles of this image are committed or rolled back
		// together at the end.
		OutputTileDescriptor tDescr = new OutputTileDescriptor(new Long(objectID), rasterType, dbConn);
		SQLStatements sqlStats = metaData.getQueryTranslator().getSQLStatements();
		RasterTiler tiler = createTiler(sourceImage, metaData, tileTable, tDescr,sqlStats);

		boolean committed = false;
		try {
			tiler.doTile(progress, bBox);
			dbConn.commit();
			committed = true;
		}
		finally {
			try {
				// Rollback has to precede restoring auto-commit, because JDBC commits an open
				// transaction when auto-commit is switched back on.
				if (!committed) dbConn.rollback();
				dbConn.setAutoCommit(oldAutoCommit);
			}
			finally {
				gisSys.releaseConnection(params.getUserName(), queryID);
			}
		}
	}

	/**
	 * Return the String to create the GEOTABLE.
	 *
	 * @return the String to create the GEOTABLE
	 */
	protected abstract String getGeoTableStatement();

	/**
	 * Return the String to create the GEOTHEME.
	 *
	 * @return the String to create the GEOTHEME
	 */
	protected abstract String getGeoThemeStatement();

	/**
	 * Returns a String to access the pyramide planes.
	 *
	 * @return a String to access the pyramide planes
	 */
	protected abstract String getGeoPyramidPlanesStatement();

	/**
	 * Returns a String to access the table with the geometry
	 * metadata.
	 *
	 * @return a String to access the table with the geometry
	 * metadata
	 */
	protected abstract String getGeoGeometryMetaStatement();

	/**
	 * Return the String to query the maximal theme id.
	 *
	 * @return the String to query the maximal theme id.
	 */
	protected abstract String getMaxThemeIDStatement();

	/**
	 * Returns the String to query the maximal table id.
	 *
	 * @return the String to query the maximal table id.
	 */
	protected abstract String getMaxTableIDStatement();

	/**
	 * Returns the String to query the maximal geometry id.
	 *
	 * @return the String to query the maximal geometry id.
	 */
	protected abstract String getMaxGeometryIDStatement();


	/**
	 * Returns the gis system object which has to be obtained depending on the database
	 *
	 * @param user
	 *            user name
	 * @param password
	 *            password
	 * @return the gis system object which has to be obtained depending on the database
	 * @exception SQLException
	 *                if a connection can not be obtained
	 * @exception QueryException
	 *                if the GisSystem can not be opened
	 */
	protected abstract GisSystem getGisSystem(String user, String password) throws SQLException,
	QueryException;


	/**
	 * Return the feature type of an existing theme by name and geometry id.
	 *
	 * @param gisSys
	 *            the gis system
	 * @param user
	 *            tne username
	 * @param themeName
	 *            the theme name
	 * @param geometryId
	 *            the geometry id
	 * @return the feature type with the given id
	 * @throws UnreachableCodeReachedException if no such feature type exists
	 */
	protected final FeatureType getFeatureType(GisSystem gisSys, String user, String themeName, short geometryId) {

		MetaDataManager metaData = gisSys.getMetaDataManager(user);
		FeatureType ft = metaData.getFeatureSchema().getFeatureTypeByDisplayNameAndGeometryId(themeName, geometryId);
		if (ft == null) {
			// This exception is unchecked and is not caught by the SQLException or QueryException
			// handlers in startTiling. It reaches start, which returns -1.
			throw new UnreachableCodeReachedException("Non-existing theme. themeName: " + themeName + ", geometryId:"+ geometryId);
		}
		return ft;
	}


	/**
	 * Create an object id.
	 *
	 * An object id is extracted from the fileName. It will take the digits of which the file name
	 * consists. e.g. the file name is <code>f12345m5</code> it will be an object id 123455.
	 * <p>
	 * If no digit is found it will take 0.
	 * @param fileName the name of the raster file
	 * @return the object id
	 */
	protected int createObjIDFromFilename(String fileName){
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i <  fileName.length(); i++) {
			char c = fileName.charAt(i);
			if (Character.isDigit(c)) {
				sb.append(c);
			}
		}

		if (sb.length()==0){
			System.err.println("Warning filename does not contain any digits.");
			sb.append('0');
		}
		// Digits are concatenated in order: "f12345m5" gives 123455 and "a007" gives 7. More
		// digits than an int can hold make parsing throw NumberFormatException.
		return (new Integer(new String(sb))).intValue();
	}


	/**
	 * Opens the <code>png</code> file which has the same basename as the given raster file
	 * (i.e. <code>bild.png</code> for <code>bild.jpg</code>).
	 *
	 * @param rasterFilename
	 *            the input raster file name
	 * @return an InputStream to the <code>png</code> file or <code> null </code> if the file
	 *         does not exist or could not be opened
	 */
	protected InputStream getConvertedFile(String rasterFilename) {
		InputStream is = null;
		// The name must contain a dot. Otherwise substring throws before the try block.
		String pngFilename = rasterFilename.substring(0, rasterFilename.lastIndexOf('.')) + ".png";

		try {
			File f = new File(pngFilename);
			if (f.exists()) {
				is = new BufferedInputStream(new FileInputStream(f));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	protected String getCreateRasterBBoxTableStatement(){
		// Both %s are left for the caller to fill, once for the table name and once for the
		// constraint name. The four-column key matches the join keys of the raster view.
		return "CREATE TABLE %s_BB (OBJECT_ID NUMBER NOT NULL, GEOMETRY_ID NUMBER NOT NULL, PLANE_ID NUMBER NOT NULL, TILE_ID NUMBER NOT NULL, CENTER_NORTHING NUMBER NOT NULL, CENTER_EASTING NUMBER NOT NULL, LL_NORTHING FLOAT NOT NULL, LL_EASTING FLOAT NOT NULL, UR_NORTHING FLOAT NOT NULL, UR_EASTING FLOAT NOT NULL, NUM_ROWS NUMBER NOT NULL, NUM_COLUMNS NUMBER NOT NULL, GRAYLEVELS NUMBER NOT NULL, IMAGE_FORMAT NUMBER NOT NULL, CONSTRAINT PK_%s_BB PRIMARY KEY (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID))";
	}

	protected String getCreateRasterDataTableStatement(){
		return "CREATE TABLE %s_LR(OBJECT_ID NUMBER NOT NULL,GEOMETRY_ID NUMBER NOT NULL,PLANE_ID NUMBER NOT NULL,TILE_ID NUMBER NOT NULL,IMAGE_DATA LONG RAW NOT NULL,CONSTRAINT PK_%s_LR PRIMARY KEY (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID))";
	}

	protected final String getCreateRasterViewStatement(String tableName){
		// All thirteen %s are replaced by tableName, so the view takes that name and joins
		// tableName_BB with tableName_LR. Example: "R" gives "CREATE VIEW R as (Select R_BB.*,
		// R_LR.IMAGE_DATA From R_BB, R_LR ...".
		String statementTemplate = "CREATE VIEW %s as (Select %s_BB.*, %s_LR.IMAGE_DATA From %s_BB, %s_LR Where %s_BB.Object_ID = %s_LR.Object_ID AND %s_BB.Geometry_ID = %s_LR.Geometry_ID AND %s_BB.PLANE_ID = %s_LR.PLANE_ID AND %s_BB.TILE_ID = %s_LR.TILE_ID)";
		return StringUtilities.substitute(statementTemplate, "%s",tableName);
	}


	/**
	 * Setting the parameters for the detail plane
	 *
	 * @param st
	 *            the PreparedStatement
	 * @throws SQLException
	 */
	protected void setDetailPlaneParameter(PreparedStatement st, RasterTilerJobDescription jobDescr) throws SQLException, IOException {
		int planeID = 0;
		int minScale = jobDescr.getDetailPlaneMinScale();
		int maxScale = jobDescr.getDetailPlaneMaxScale();
		int reductionFactor=1;
		int color = 1;

		IImageRepresentation pi = jobDescr.getImageRepresentation();

		System.out.println("***imgFileSize*** "+jobDescr.getImgFileSize());
		System.out.println("***pi*** "+pi.getWidth()+" // "+pi.getHeight());
		int testWidth = Math.min(1000,pi.getWidth());
		int testHeight = Math.min(1000,pi.getHeight());

		// estimate number of tiles

		int testnumber=12;
		int maxSize=0;
		for (int i =0; i<testnumber; i++){
			// Samples are random windows, so the estimate, and hence the tile size, can differ
			// between runs on the same image. When a side is at most 1000 pixels the offset is
			// always 0 and the whole side is sampled.
			IImageRepresentation testImage = pi.getCroppedInstance(
					new Rectangle((int)(Math.random()*(pi.getWidth()-testWidth)),(int)(Math.random()*(pi.getHeight()-testHeight)),testWidth, testHeight));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			IImageEncoder encoder;
			try {
				encoder = Imaging.getDefault().getEncoder(testImage, ImageFileFormat.PNG);
			}
			catch (UnsupportedImageFileFormatException e) {
				throw new RuntimeException("PNG imagefileformat not available in Imaging.");
			}
			encoder.encode(bos);
			byte[] test = bos.toByteArray();
			if (test.length>maxSize) maxSize=test.length;
			System.out.println("***bytesize*** "+test.length);
		}

		System.out.println("***maxRandom*** "+maxSize);
		double securityFactor=1.2;
		// Worked example with the default 65536-byte limit, a 1000x1000 sample and a largest
		// sample encoding of 200000 bytes: 65536 * 1000000 / (200000 * 1.2) ≈ 273067 pixels per
		// tile. The 1.2 factor shrinks tiles so that denser regions than the samples still fit the
		// byte limit.
		double maxPixTileSize=maxRasterTileByteSize*testWidth*testHeight/(((double)maxSize)*securityFactor);
		System.out.println("***maxPixTileSize*** "+maxPixTileSize);
		// Continuing the example, a 10000x8000 image gives 80000000 / 273067 ≈ 293 tiles. This is
		// a fractional lower bound; it is not rounded.
		double minTileNumber=pi.getHeight()*pi.getWidth()/maxPixTileSize;
		System.out.println("***minTileNumber*** "+minTileNumber);

		// get bounding box
		Envelope bBox = jobDescr.getBoundingBox();
		double worldWidth = bBox.getMaxX() - bBox.getMinX();
		double worldHeight = bBox.getMaxY() - bBox.getMinY();

		// The same count is used on both axes, so the grid is about 17x17 for 293 tiles whatever
		// the aspect ratio. Only the world tile size differs between easting and northing.
		double tileNrX = java.lang.Math.sqrt(minTileNumber);
		double tileNrY = java.lang.Math.sqrt(minTileNumber);
		// The int cast truncates: a 5000-unit wide extent over 17.12 tiles gives 292. An extent
		// narrower than the tile count per axis yields 0.
		int tileSizeEasting  = (int)(worldWidth / tileNrX);
		int tileSizeNorthing = (int)(worldHeight / tileNrY);

		jobDescr.setTileSizeNorthing(tileSizeNorthing);
		jobDescr.setTileSizeEasting(tileSizeEasting);

		// Parameters 1 to 7 are plane id, min scale, max scale, reduction factor, northing tile
		// size, easting tile size and color. The prepared statement must list its columns in this
		// order. Plane 0 is the detail plane and plane 1 the overview.
		st.setInt(1, planeID);
		st.setInt(2, minScale);
		st.setInt(3, maxScale);
		st.setInt(4, reductionFactor);
		st.setInt(5, tileSizeNorthing);
		st.setInt(6, tileSizeEasting);
		st.setInt(7, color);
	}

	/**
	 * setting the parameters for the overwiew plane. It scales the size of the tiles depending on
	 * the size of all raster files.
	 *
	 * @param st
	 *            the PreparedStatement
	 * @throws SQLException
	 */
	protected void setOverviewPlaneParameter(PreparedStatement st, RasterTilerJobDescription jobDescr) throws SQLException {
		int planeID = 1;
		int minScale = jobDescr.getOverviewPlaneMinScale();
		int maxScale = jobDescr.getOverviewPlaneMaxScale();

		int reductionFactor;

		if (jobDescr.getSizeOfAllFiles() < MAX_SIZE_ALL_TILES_OVERVIEW_PLANE) {
			reductionFactor = 1;
		}
		else {
			// Worked example: 12 MiB in total gives 12 / 5 + 1 = 3. Totals under 5 MiB keep factor
			// 1, and line 882 caps it at 10.
			reductionFactor = (int)(jobDescr.getSizeOfAllFiles() / MAX_SIZE_ALL_TILES_OVERVIEW_PLANE) + 1;
		}

		if (reductionFactor > 10) reductionFactor = 10;

		// This multiplies the tile sizes already stored in jobDescr and writes them back. It
		// therefore assumes setDetailPlaneParameter ran first for the same job, and calling it
		// twice compounds the factor.
		int tileSizeNorthing = jobDescr.getTileSizeNorthing() * reductionFactor;
		int tileSizeEasting = jobDescr.getTileSizeEasting() * reductionFactor;

		jobDescr.setTileSizeNorthing(tileSizeNorthing);
		jobDescr.setTileSizeEasting(tileSizeEasting);
		int color = 1;

		st.setInt(1, planeID);
		st.setInt(2, minScale);
		st.setInt(3, maxScale);
		st.setInt(4, reductionFactor);
		st.setInt(5, tileSizeNorthing);
		st.setInt(6, tileSizeEasting);
		st.setInt(7, color);

		System.out.println("-- Overview Plane END --");
	}


	/**
	 * Read the metafile for the real extent information. It sets the height and width field in the
	 * <code>jobDescritor</code>
	 *
	 * @param input
	 *            the input stream to the metafile
	 * @param jobDescr
	 *            the job descriptor which is to set the height and width
	 * @throws IOException
	 *             if an i/o-error occours
	 */
	protected void searchForExtent(InputStream input, RasterTilerJobDescription jobDescr) throws IOException {

		Reader r = new BufferedReader(new InputStreamReader(input));
		StreamTokenizer tokenizer = new StreamTokenizer(r);
		tokenizer.parseNumbers();

		boolean eof = false;
		String lastWord = "";
		double lastWidth = 0;
		double lastHeight = 0;

		while (!eof) {
			switch (tokenizer.nextToken()) {
			// StreamTokenizer only reports end of line when eolIsSignificant is set, which it is
			// not here.
			case StreamTokenizer.TT_EOL:
				break;

			case StreamTokenizer.TT_WORD:
				lastWord = tokenizer.sval;
				break;

			case StreamTokenizer.TT_NUMBER:
				if ("width".equalsIgnoreCase(lastWord)) {
					// The last word persists across numbers, so "width 100 200" ends with 200 and
					// prints the mismatch warning. A zero value is never compared.
					if (lastWidth != 0 && lastWidth != tokenizer.nval) {
						System.out
						.println("Found uncorresponding width values. Different for source and destination.");
					}
					lastWidth = tokenizer.nval;
				}
				else if ("height".equalsIgnoreCase(lastWord)) {
					if (lastHeight != 0 && lastHeight != tokenizer.nval) {
						System.out
						.println("Found uncorresponding height values. Different for source and destination.");
					}
					lastHeight = tokenizer.nval;
				}
				break;

			case StreamTokenizer.TT_EOF:
				eof = true;
				break;

			default:

			}
		}

		// Values found in the metafile overwrite the pixel size set from the loaded image. A
		// missing keyword leaves 0.
		jobDescr.setHeight(lastHeight);
		jobDescr.setWidth(lastWidth);
	}

	/**
	 * Calculate the size of all rasterfiles.
	 *
	 * @param inputDirectory
	 *            the input directory
	 * @param rasterFiles
	 *            a array of all raster files
	 * @return the the size of all raster files
	 * @throws IOException
	 */
	
	protected long calcSizeOfAllRasterFiles(String inputDirectory, String[] rasterFiles) throws IOException {
		// File.length returns 0 for a missing file, so absent names add nothing to the total.
		long size = 0;

		for (int i = 0; i < rasterFiles.length; i++) {
			File f = new File(inputDirectory + "/" + rasterFiles[i]);
			size += f.length();
		}

		return size;
	}

	/**
	 * Sorts the given arrays <b>in place </b> such that the biggest file is the first in the array.
	 *
	 * @param dir
	 *            input directory
	 * @param rasterFiles
	 *            the name of the raster files
	 * @param worldFiles
	 *            the name of the world files
	 */
	private void sortBiggestToFront(String dir, String[] rasterFiles, String[] worldFiles) {
		// zwei Dateinamen Arrays müssen gleich lang sein
		if (rasterFiles.length != worldFiles.length) {
			// On differing lengths both arrays are left untouched.
			System.err.println("Unterschiedliche Anzahl Word- und Rasterdateien");
			return;
		}

		long biggestSize = 0;
		int biggestIndex = -1;

		// A tie keeps the earlier file, and when all sizes are 0 the order is unchanged. Only
		// position 0 is swapped, so the rest of the array stays unsorted.
		for (int i = 0; i < rasterFiles.length; i++) {
			File f = new File(dir + File.separator + rasterFiles[i]);
			if (f.length() > biggestSize) {
				biggestIndex = i;
				biggestSize = f.length();
			}
		}

		if (biggestIndex != -1) {
			// tausche grösste Datei an erste Stelle
			String first = rasterFiles[0];

			rasterFiles[0] = rasterFiles[biggestIndex];
			rasterFiles[biggestIndex] = first;

			first = worldFiles[0];
			worldFiles[0] = worldFiles[biggestIndex];
			worldFiles[biggestIndex] = first;
		}
	}

}
