package gis.spatialadapter.adapters.shape.jdbc.sql;

import java.util.List;
import java.util.Vector;

/**
 * Holder object for all table names given in the from clause.
 */
public class FromClause extends StatementElement {

	private Vector tables = null;

	public FromClause(Vector tables) {
		this.tables = tables;
	}

	/**
	 * A null list and a zero-length list both count as empty.
	 */
	public boolean isEmpty() {
		if (tables == null)
			return true;
		if (tables.size() == 0)
			return true;
		return false;
	}

	/** Returns a list with all tablenames held by this object. */
	public List getTables() {
		if (tables != null)
			return tables;
		return null;
	}

	/** Returns the name of the first table. */
	public Name getTable() {
		// Vector.firstElement throws NoSuchElementException on an empty list instead of returning
		// null.
		if (tables != null)
			return (Name) tables.firstElement();
		return null;
	}

	public String toString() {
		String out = "{";

		// Expects a non-null list; the parser always builds one holding at least one name.
		int tablessize = tables.size();
		out += tablessize + " tablenames:\n";
		for (int i = 0; i < tablessize; i++) {
			out += tables.get(i) + "\n";
		}
		out += "}";
		return out;
	}

}
// end class FromClause
