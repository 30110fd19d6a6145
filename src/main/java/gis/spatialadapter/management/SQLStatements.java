/*
 * Keeps SQL text in a map keyed by integer statement IDs. The constructor fills it through
 * storeBaseStatements, which a subclass can override to add or swap entries. Callers then read or
 * replace entries by key.
 */
package gis.spatialadapter.management;

import java.util.HashMap;
import java.util.Map;

public class SQLStatements {

	/**
	 * The text ends with "from ", so a caller must append the table name before running it.
	 */
	private static final String STATMENT_SELECT_GEOMETRY_COLUMN_METADATA = "select catalog, schema, geomtable, geomcolumn, isvectorgeom, " //$NON-NLS-1$
			+ "format, geomfactory from "; //$NON-NLS-1$

	public static final int KEY_VALUE_SELECT_GEOMETRY_COLUMN_METADATA = 150;

	// beinhaltet alle SQL-Statements, die durch Datenbankänderung getauscht
	// werden koennen
	// (ID, String).
	protected final Map<Integer, String> stats;

	public SQLStatements() {
		this.stats = new HashMap<>();
		storeBaseStatements();
	}

	protected void storeBaseStatements() {
		this.stats.put(new Integer(KEY_VALUE_SELECT_GEOMETRY_COLUMN_METADATA), STATMENT_SELECT_GEOMETRY_COLUMN_METADATA);
	}

	public String getStatement(int statementID) {
		// Returns null for a key that was never stored.
		return this.stats.get(new Integer(statementID));
	}

	public void setStatement(int statementID, String stat) {
		this.stats.put(new Integer(statementID), stat);
	}

}
