/*
 * Base for parsed statements. Each subclass reports its kind code, such as SELECT.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public abstract class SqlStatement {
	
	public static final int SELECT = 1;
	
	public abstract int getType();
	
	public String getName() {
		return this.getClass().getName();
	}
}
