/*
 * Builds a feature schema from spatial metadata. readSchema runs the query that a subclass
 * supplies, and readFeatureSchema turns each row into a FeatureType through the subclass hook
 * readFeatureType. The statement is registered with the cancel tray while the query runs, then
 * deregistered and closed. Progress goes to the monitor and, when the service layer provides one,
 * to a time slider sized by the theme count. createGeometryType gives subclasses a geometry type
 * tied to the table's unique column, and passes the column name on to the geometry column
 * dictionary reader.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;
import de.gallanix.lib.tools.sql.DbUtilities;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.TimeSlider;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.services.ServiceUtilities;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryColumnDictionaryReader;
import gis.spatialadapter.adapters.oraspatial.OraSpatialMetaDataQueryLogic;
import gis.spatialadapter.adapters.oraspatial.OraSpatialQueryException;
import gis.spatialadapter.adapters.oraspatial.OraSpatialSQLStatements;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Returns a FeatureScheme of the passed SpatialConnection.
 */
public abstract class AbstractMetaDataFeatureSchemaReader implements
		IOracleSpatialMetaDataFeatureSchemaReader {
	/**
	 * Rows handled so far. It only drives the time slider value and is set back to 0 in
	 * initProgress when a slider exists.
	 */
	private int progress;

	private OraSpatialMetaDataQueryLogic queryLogic;

	private OraSpatialSQLStatements statements;
	private SpatialConnection connection;
	/**
	 * May be null, and each progress method checks for that before using it.
	 */
	private TimeSlider timeSlider = ServiceUtilities.getTimeSlider();
	private final static Logger logger = Logging
			.getLogger(AbstractMetaDataFeatureSchemaReader.class);
	private OraSpatialGeometryColumnDictionaryReader geomColumnsReader;

	protected static final String METADATA_GEOM_OWNER_ATTR = "OWNER";
	protected static final String METADATA_TABLE = "ALL_SDO_GEOM_METADATA";
	protected static final String METADATA_GEOM_TABLE_ATTR = "TABLE_NAME";
	protected static final String METADATA_GEOM_COLUMN_ATTR = "COLUMN_NAME";
	private static final IResources resources = GIStermResources.getInstance();

	public AbstractMetaDataFeatureSchemaReader(
			OraSpatialMetaDataQueryLogic queryLogic,
			SpatialConnection connection,
			OraSpatialSQLStatements statements,
			OraSpatialGeometryColumnDictionaryReader geomColumnsReader) {
		this.queryLogic = queryLogic;
		this.connection = connection;
		this.statements = statements;
		this.geomColumnsReader = geomColumnsReader;
	}

	private OraSpatialMetaDataQueryLogic getQueryLogic() {
		return queryLogic;
	}

	protected SpatialConnection getConnection() {
		return connection;
	}

	/**
	 * Delegates the feature scheme construction to this class' reader.
	 * 
	 * @return the constructed FeatureScheme
	 */
	public FeatureSchema readSchema(IProgressMonitor monitor,
			ICancellableTray queryCancler) throws OraSpatialQueryException {
		FeatureSchema result = null;
		String query = getQueryString();

		logger.debug("Using query: " + query);

		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = getConnection().createStatement();

			// Registered before executeQuery so the query can be cancelled through the tray. The
			// finally block deregisters it even when the query fails.
			queryCancler.registerQuery(statement);

			resultSet = statement.executeQuery(query);

			result = readFeatureSchema(resultSet, monitor);

		} catch (SQLException sqlEx) {
			// Only SQL errors are wrapped here; an OraSpatialQueryException from readFeatureSchema
			// passes through unchanged.
			throw new OraSpatialQueryException(
					"Unable to read metadata structure: ", sqlEx);
		} finally {
			queryCancler.deregisterQuery(statement);
			DbUtilities.close(statement);
		}

		return result;
	}

	protected gis.gistermserver.abstraction.GeometryType createGeometryType(
			String tableName, String columnName)
			throws OraSpatialQueryException {
		String geomDescription = "Tabelle: " + tableName + " Spalte: "
				+ columnName;
		String geomUnit = "";
		boolean optional = false;
		boolean visible = true;
		boolean readonly = true;
		// Without a unique column no index element can be built, so the call fails. If a
		// subclass's readFeatureType lets this through, readFeatureSchema logs it and skips only
		// that row.
		String uniqueColumn = getUniqueColumnName(tableName);
		if (uniqueColumn == null)
			throw new OraSpatialQueryException("No Unique-Column found for: "
					+ tableName);
		else
			logger.debug("Unique Column of: " + tableName + " : " + uniqueColumn);
		GeometryIndexElem idx = new GeometryIndexElem(tableName, false, false,
				uniqueColumn);
		// Every column gets id 0 and geometry type NONE, with visible and read-only true and
		// optional false.
		gis.gistermserver.abstraction.GeometryType gt = new gis.gistermserver.abstraction.GeometryType(
				(short) 0, columnName, geomDescription,
				geomUnit, optional, visible, readonly,
				GeometryTypeEnum.NONE, idx);
		// Runs only after construction succeeds, so a missing unique column leaves the reader
		// untouched.
		promoteGeometryColumn(columnName);
		return gt;
	}

	private void promoteGeometryColumn(String columnName) {
		geomColumnsReader.addGeometryColumn(columnName);
	}

	private String getUniqueColumnName(String tableName) {
		return OraSpatialMetaDataQueryLogic.getUniqueColumnFor(tableName);
	}

	/**
	 * Constructs a FeatureScheme from the passed resultSet according to the
	 * underlying metadata structure.
	 * 
	 * @param resultSet
	 *            the resultSet from which to construct the FeatureScheme
	 * @return the constructed FeatureScheme
	 * @throws OraSpatialQueryException
	 */
	public final FeatureSchema readFeatureSchema(ResultSet resultSet,
			IProgressMonitor monitor) throws OraSpatialQueryException {
		FeatureSchema scheme = new OraSpatialFeatureSchema(
				"Oracle Spatial datascheme");

		String taskName = resources.getString(
				"MetaDataQueryLogic.Progress.LoadingFeatureScheme",
				new Object[] { scheme.getName() });
		initProgress(monitor, taskName);

		try {
			// Errors are handled per row. An OraSpatialQueryException or NullPointerException from
			// one row is logged and that row is skipped, while an SQLException ends the whole read
			// as an OraSpatialQueryException.
			while (resultSet.next()) {
				try {
					FeatureType ft = readFeatureType(resultSet, monitor);
					if (ft != null)
						scheme.addFeatureType(ft);
				} catch (OraSpatialQueryException e) {
					logger.warn("Error reading metadata", e);
				} catch (NullPointerException e) {
					logger.warn("Error reading metadata", e);
				} catch (SQLException e) {
					throw new OraSpatialQueryException(
							"Unable to read metadata result set", e);
				}

				// Also runs for skipped rows, so progress counts rows read, not feature types
				// added.
				incrementProgress(monitor);
			}
		} catch (SQLException e) {
			throw new OraSpatialQueryException(
					"Unable to read metadata result set", e);
		} finally {
			// Resets the slider on success and on failure alike; the monitor task is not ended
			// here.
			resetProgress();
		}

		return scheme;
	}

	protected abstract FeatureType readFeatureType(ResultSet resultSet,
			IProgressMonitor monitor) throws SQLException, NullPointerException,
			OraSpatialQueryException;

	private void initProgress(IProgressMonitor monitor, String taskName) {
		// Stays -1 when the theme count can't be read. The monitor then gets -1 as its total and
		// the slider keeps its old maximum. With a count of 12, both get 12.
		int totalCount = -1;
		try {
			totalCount = getQueryLogic().getThemeCount(getConnection(),
					statements);
		} catch (OraSpatialQueryException e) {
			logger.error("Unable to read theme count", e);
		}

		monitor.beginTask(taskName, totalCount);

		if (timeSlider == null)
			return;

		timeSlider.reset();
		timeSlider.setValue(0);
		progress = 0;
		if (totalCount != -1)
			timeSlider.setMaximum(totalCount);
	}

	private void incrementProgress(IProgressMonitor monitor) {
		monitor.worked(1);

		if (timeSlider == null)
			return;
		// Pre-increment, so the first row sets the slider to 1 and the twelfth sets it to 12, its
		// maximum for a count of 12.
		timeSlider.setValue(++progress);
	}

	private void resetProgress() {
		if (timeSlider == null)
			return;

		timeSlider.reset();
	}

	/**
	 * Constructs the SQL-statement used to retrieve the FeatureSchema.
	 * 
	 * @return the appropriate SQL-statement.
	 */
	protected abstract String getQueryString();

}
