/*
 * Placeholder for a GROUP BY clause: it holds no content and always reports empty.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public class GroupByClause extends StatementElement {

	public boolean isEmpty() {
		return true;
	}

	public GroupByClause() {
	}

	public String toString() {
		return ("{" + getName() + ":empty}");
	}

}
// end class GroupByClause
