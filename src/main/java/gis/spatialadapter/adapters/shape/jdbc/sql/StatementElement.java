/*
 * Base for statement clauses, each reporting through isEmpty whether it has content.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public abstract class StatementElement {
	
	public abstract boolean isEmpty();
	
	public String getName() {
		return this.getClass().getName();
	}
}
