/*
 * Holds one database constraint: its name, a one-letter type code and the names of the columns it
 * covers, collected one by one through addColumn. The type code decides whether the constraint
 * counts as a primary key or as a unique constraint; any other code answers false to both.
 */
package de.gallanix.gis.sdo.attribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Diese Klasse repräsentiert einen Constraint in der Datenbank.
 * <p>
 * Es können mehrere Spalten einem Constraint zugewiesen werden
 */
public class Constrain {

	public static final String PRIMARY_KEY_CONSTRAIN = "P"; //$NON-NLS-1$

	public static final String UNIQUE_VALUE_CONSTRAIN = "U"; //$NON-NLS-1$

	private final String constrainName;

	private final String constrainType;

	/**
	 * Keeps insertion order and accepts repeats, so getNumberOfColumns counts a name added twice
	 * as two.
	 */
	private final List<String> columns;

	public Constrain(String constrainName, String constrainType) {
		this.columns = new ArrayList<String>();
		this.constrainName = constrainName;
		this.constrainType = constrainType;
	}

	public String getConstrainName() {
		return this.constrainName;
	}

	public String getConstrainType() {
		return this.constrainType;
	}

	public void addColumn(String columnName) {
		this.columns.add(columnName);
	}

	public boolean isPrimaryKey() {
		return this.constrainType.equals(PRIMARY_KEY_CONSTRAIN);
	}

	public boolean contains(String columnName) {
		return this.columns.contains(columnName);
	}

	public boolean isUnique() {
		return this.constrainType.equals(UNIQUE_VALUE_CONSTRAIN);
	}

	public int getNumberOfColumns() {
		return this.columns.size();
	}

}
