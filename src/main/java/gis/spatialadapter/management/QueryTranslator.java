package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.db.sql.SqlUtilities;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gistermserver.abstraction.FeatureType;

import java.io.Serializable;
import java.util.List;

import net.gallanix.commons.core.util.StringUtilities;

import org.apache.commons.collections.Transformer;

/**
 * The SQL query translator takes the GIS-Term<sup>*</sup> FeatureTypes{@link FeatureType} and creates a set of different SQL statements concerning the theme. Concrete translators extend this
 * QueryTranslator class for the special needs of the object query logic implementation.
 */
public abstract class QueryTranslator implements Serializable {

	// ------------------------------------------------------------------------------------------------------------------
	// fields
	// ------------------------------------------------------------------------------------------------------------------

	private final String tableIDName;

	/**
	 * Not final: setObjectIDName can replace it later, and the one-argument
	 * buildQueryObjectIDsList reads it at call time, so it uses whatever name was set last.
	 */
	private String objectIDName;

	/**
	 * Null after either protected constructor. It must be set through setMetaDataManager before
	 * any buildQueryObjectIDsList call, which dereferences it.
	 */
	private MetaDataManager metaDataMan;

	private final SQLStatements sqlStats;

	/**
	 * Starts at 0.0 and is only stored here; the accessors pass it through unchanged.
	 */
	private double minDistinguishableWorldResolution = 0.0;


	// ------------------------------------------------------------------------------------------------------------------
	// constructors
	// ------------------------------------------------------------------------------------------------------------------
	private QueryTranslator(MetaDataManager metaDataMan, SQLStatements sqlStats, String tableIDName, String objectIDName) {
		this.metaDataMan = metaDataMan;
		this.sqlStats = sqlStats;
		this.tableIDName = tableIDName;
		this.objectIDName = objectIDName;
	}

	/**
	 * Sets the MetaDataManager to null
	 */
	protected QueryTranslator(SQLStatements sqlStats, String tableIDName, String objectIDName) {
		this(null, sqlStats, tableIDName, objectIDName);
	}

	/**
	 * Leaves both names null. A null table id makes buildQueryObjectIDsList use the column name
	 * unqualified.
	 */
	protected QueryTranslator(SQLStatements sqlStats) {
		this(null, sqlStats, null, null);
	}


	// ------------------------------------------------------------------------------------------------------------------
	// methods
	// ------------------------------------------------------------------------------------------------------------------

	public void setMetaDataManager(MetaDataManager metaDataManager) {
		this.metaDataMan = metaDataManager;
	}

	/**
	 * Returns the MetaDataManager
	 */
	public MetaDataManager getMetaDataManager() {
		return this.metaDataMan;
	}

	/**
	 * Returns the SQL statements as statement objects
	 */
	public SQLStatements getSQLStatements() {
		return sqlStats;
	}

	/** Returns the object ID column name */
	public String getObjectIDName() {
		return objectIDName;
	}

	/**
	 * Translates the obj ID object from GIS-Term format into the theme specific representation.
	 */
	public abstract String getObjID(Object objectID);

	/**
	 * Builds a query in which attributes of the individual ids can be selected. The query is built in a clever fashion, as it's ensured that a certain maximum amount of items in an IN statement is not
	 * exceeded ...
	 * 
	 * @param objectIdList
	 *            id's in GIS-Term
	 * @return Query with list of items as supported by the database
	 */
	public String buildQueryObjectIDsList(List<Object> objectIdList) {
		return buildQueryObjectIDsList(objectIdList, getObjectIDName());
	}

	/**
	 * Builds a query in which attributes of the individual ids can be selected. The query is built in a clever fashion, as it's ensured that a certain maximum amount of items in an IN statement is not
	 * exceeded ...
	 * 
	 * @param objectIdList
	 *            id's in GIS-Term
	 * @param objectIDColumn
	 *            The name of the objectID column to match against (SQL)
	 * @return Query with list of items as supported by the database
	 */
	public String buildQueryObjectIDsList(List<Object> objectIdList, String objectIDColumn) {
		return buildQueryObjectIDsList(objectIdList, tableIDName, objectIDColumn);
	}

	/**
	 * Builds a query in which attributes of the individual ids can be selected. The query is built in a clever fashion, as it's ensured that a certain maximum amount of items in an IN statement is not
	 * exceeded ...
	 * 
	 * @param objectIdList
	 *            id's in GIS-Term
	 * @param tableID
	 *            The name of the table id column
	 * @param objectIDColumn
	 *            The name of the objectID column to match against (SQL)
	 * @return Query with list of items as supported by the database
	 */
	public String buildQueryObjectIDsList(List<Object> objectIdList, String tableID, String objectIDColumn) {

		// The manager is dereferenced before the list checks, so it must be set even for a null or
		// empty list.
		MetaDataManager metaDataMan = this.getMetaDataManager();
		DatabaseMetaInfo dbmi = metaDataMan.getDatabaseMetaInfo();
		// A null list yields null and an empty list yields an empty string. Neither is a query, so
		// callers must check before using the result as SQL.
		if (objectIdList == null) {
			return null;
		}

		int objectIDListLength = objectIdList.size();
		if (objectIDListLength == 0) {
			return ""; //$NON-NLS-1$
		}

		// The per-database limit on IN list entries, handed to createIn so that no single list
		// exceeds it.
		int maxSQLListSize = dbmi.getStatementLimitations().getMaxListSize();

		String attributeName;
		// A table id "T" with column "OBJ_ID" gives "T.OBJ_ID". A null or empty table id leaves
		// the column unqualified.
		if (StringUtilities.isNullOrEmpty(tableID)) {
			attributeName = objectIDColumn;
		}
		else {
			attributeName = tableID + "." + objectIDColumn; //$NON-NLS-1$
		}

		Object[] objectIds = objectIdList.toArray();
		// Each id goes through the subclass's getObjID, so that method decides how every value
		// appears as an SQL literal.
		String[] idValues = ArrayUtilities.transform(objectIds, String.class, new Transformer() {

			@Override
			public Object transform(Object input) {
				return getObjID(input);
			}
		});

		return SqlUtilities.createIn(attributeName, idValues, maxSQLListSize);
	}

	// ------------------------------------------------------------------------------------------------------------------
	// methods
	// ------------------------------------------------------------------------------------------------------------------

	/**
	 * Builds the query for the object ids of a feature type within the given bounding box.
	 */
	public abstract String buildQueryObjectIDsInBBox(FeatureType featureType, int geomID, Envelope queryRect);

	/**
	 * Builds the query for the tile ids of a raster theme within the given bounding box.
	 */
	public abstract String buildQueryTileIDsInBBox(FeatureType featureType, int geomID, int tileID, Envelope queryRect);

	/**
	 * Selects comprehensive geometry information to a given OBJ_ID.
	 */
	public abstract String buildQueryRasterGeomsToObjID(FeatureType ft, int geomID, int maxFeatureCount, Object objectIDs, List<Number> tileIDs);

	/**
	 * Retrieves Attributes and Geometry information to the given object ids.
	 */
	public abstract String buildQueryAttrsAndVectorGeomsToObjIDs(FeatureType featureType, int[] geomIDs, List<? extends Object> objectIDs);

	/**
	 * Retrieves Attributes and Geometry information to a given BBox.
	 * 
	 */
	public abstract String buildQueryAttrsAndVectorGeomsInBBox(FeatureType featureType, int geomID, Envelope queryRect);

	/**
	 * Changes the column used by later calls to the one-argument buildQueryObjectIDsList.
	 */
	public void setObjectIDName(String objectIdName) {
		objectIDName = objectIdName;
	}

	public double getMinDistinguishableWorldResolution() {
		return minDistinguishableWorldResolution;
	}

	public void setMinDistinguishableWorldResolution(double minDistinguishableWorldResolution) {
		this.minDistinguishableWorldResolution = minDistinguishableWorldResolution;
	}
}
