package gis.gistermserver.abstraction;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table of columns with attribute values organized into rows.
 */
public class AttributeTable extends AbstractTableModel
implements Serializable {

	protected Vector columnNames;

	protected Vector columnTypes;

	protected Vector rows;

	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logging.getLogger(AttributeTable.class);


	/**
	 * Constructor if there are attribute values available to be
	 * read right now. Column names and types refer to the columns in
	 * the attribute table, <code>rows</code> stores all attribute values.
	 * You should know what you are doing when specifying <code>null</code>s!
	 *
	 * @param columnNames   the column names, may be <code>null</code>
	 * @param columnTypes   the column types, may be <code>null</code>
	 * @param rows          the rows of the attribute table, may be <code>null</code>
	 */
	public AttributeTable(Vector columnNames, Vector columnTypes, Vector rows) {
		// Names and types are stored as given, so later changes to those vectors show in the
		// table. A null rows vector becomes empty, so each constructor leaves rows non-null.
		this.columnNames = columnNames;
		this.columnTypes = columnTypes;
		if (rows != null) {
			this.rows = rows;
		} else {
			this.rows = new Vector();
		}
	}


	/**
	 * Constructor without attribute values. Performed initialisations
	 * are the same as in the 3-parameter constructor.
	 *
	 * @param columnNames   the column names, may be <code>null</code>
	 * @param columnTypes   the column types, may be <code>null</code>
	 */
	public AttributeTable(Vector columnNames, Vector columnTypes) {
		this(columnNames, columnTypes, null);
	}


	/**
	 * Takes over the column types and derives the column names from them.
	 * Space for 10 rows is allocated.
	 */
	public AttributeTable(Vector columnTypes)
	throws IllegalArgumentException {

		this(columnTypes, 10);
	}


	/**
	 * Extended version: space for 'nRows' rows
	 */
	public AttributeTable(Vector columnTypes, int nRows)
	throws IllegalArgumentException {

		// Every element must be an AttributeType; any other element makes the cast below throw
		// ClassCastException.
		if (columnTypes == null || columnTypes.size() < 1) {
			throw new IllegalArgumentException(
			"No column types specified for new table.");
		}
		this.columnTypes = columnTypes;
		// nRows is only an initial capacity; the table still starts with zero rows.
		rows = new Vector(nRows);

		columnNames = new Vector(columnTypes.size());
		Enumeration e = columnTypes.elements();
		while (e.hasMoreElements()) {
			AttributeType at = (AttributeType)e.nextElement();
			columnNames.addElement(at.getName());
		}
	}


	/**
	 * Get vector with all column names
	 */
	public Vector getAllColumnNames() {

		if (columnNames != null) {
			// This is the live vector, so changes made by callers alter the table's column names.
			return columnNames;
		} else {
			int nColumns = getColumnCount();
			if (nColumns == 0) {
				// No columns known: an EMPTY Vector is returned!
				return new Vector(1);
			} else {
				Vector names = new Vector(nColumns);
				for (int i = 0; i < nColumns; i++) {
					// This handles tables constructed with no column names
					// explicitly given.
					names.addElement(null);
				}
				return names;
			}
		}
	}


	/**
	 * Get vector with all column types
	 */
	public Vector getAllColumnTypes() {

		if (columnTypes != null) {
			return columnTypes;
		} else {
			return null;
		}
	}


	/**
	 * Returns vector with collections (objects) of all rows. Each element in a
	 * row is usually a <code>gis.gistermserver.abstraction.Attribute</code> object.
	 */
	public Vector getAllRows() {

		return rows;
	}


	/**
	 * Get row of given index
	 */
	public Vector getRow(int rowIndex) {

		return (Vector)rows.elementAt(rowIndex);
	}


	/**
	 * Add a row of attribute values.
	 */
	public void addRow(Vector row) {

		rows.addElement(row);
	}


	/**
	 * Add a row of attribute values at a specified index.
	 */
	public void addRow(Vector row, int rowIndex) {

		// An index at or past the end appends; a negative index throws from insertElementAt.
		if (rowIndex < rows.size()) {
			rows.insertElementAt(row, rowIndex);
		} else {
			rows.addElement(row);
		}
	}


	/**
	 * Remove a row from the table.
	 * The method returns the removed row.
	 */
	public Vector removeRow(int rowIndex) {

		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException before anything is
		// removed.
		Vector v = (Vector)rows.elementAt(rowIndex);
		rows.removeElementAt(rowIndex);
		return v;
	}


	/**
	 * Output to the log and standard out (debugging)
	 */
	public void dump() {

		// Table header
		String header = "";
		// A null name still prints as "null  ", because string concatenation turns null into
		// "null".
		Enumeration e = getAllColumnNames().elements();
		while (e.hasMoreElements()) {
			header = header.concat((String)e.nextElement() + "  ");
		}
		logger.info(header);

		// Header upline
		int len = header.length();
		char headerul[] = new char[len];
		for ( int i = 0; i < len; i++ ) {
			headerul[i] = '-';
		}
		logger.info(String.valueOf(headerul));

		// Table contents
		Enumeration rowEnum = getAllRows().elements();
		while (rowEnum.hasMoreElements()) {
			Vector r = (Vector)rowEnum.nextElement();
			Enumeration cellEnum = r.elements();
			while (cellEnum.hasMoreElements()) {
				Object value = cellEnum.nextElement();

				// Attribute values may not be initialised
				if ( value != null ) {
					if ( value instanceof Attribute )
						System.out.print( ((Attribute)value).getValue() + "  " );
					else
						System.out.print( value.toString() + "  " );
				}
				else
				{
					// otherwise this 'column' doesn't appear...
					System.out.print("null  ");
				}
			}
			System.out.println();
		}
	}

	/************************* Implementation of TableModel interface ****************/

	/**
	 * Returns the name of the specified column, or <code>null</code>
	 * if no column names are known.
	 */
	@Override
	public String getColumnName(int columnIndex) {

		if (columnNames != null) {
			return (String)columnNames.elementAt(columnIndex);
		} else {
			return null;
		}
	}


	// Without column types, the class is taken from the first row,
	// which fails if there are no rows.
	@Override
	public Class getColumnClass(int columnIndex) {

		if (columnTypes != null) {
			return (columnTypes.elementAt(columnIndex)).getClass();
		}
		else {
			if (rows != null) {
				return (((Vector)rows.elementAt(0)).elementAt(columnIndex)).getClass();
			} else {
				return null;
			}
		}
	}


	public int getRowCount() {

		return rows.size();
	}


	/**
	 * Returns the number of columns of this attribute table.
	 */
	public int getColumnCount() {

		// Precedence is names, then types, then the width of the first row; an empty table with
		// neither names nor types has 0 columns.
		if (columnNames != null) {
			return columnNames.size();
		} else if (columnTypes != null) {
			return columnTypes.size();
		} else if (rows.size() == 0) {
			return 0;
		} else {
			Vector v = (Vector)rows.elementAt(0);
			return v.size();
		}
	}


	/**
	 * Rows must be Vectors; indexes outside the table throw ArrayIndexOutOfBoundsException.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		return ((Vector)rows.elementAt(rowIndex)).elementAt(columnIndex);
	}


	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		((Vector)rows.elementAt(rowIndex)).setElementAt(aValue, columnIndex);
	}

}
