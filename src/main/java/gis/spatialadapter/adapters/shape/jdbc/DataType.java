/*
 * Translates dBase field types into JDBC type codes and SQL or lowercase type names, and maps JDBC
 * type codes back to names. The three forward mappings pass an anonymous visitor to the field
 * type's accept method, and the visit method that runs stores its answer in a one-element array.
 * The reverse mapping is a plain switch.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import java.sql.Types;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.cadenza.integration.dbase.IDbaseFieldTypeVisitor;

public class DataType 
{
	/**
	 * getSQLTypeName returns these names, while getNameFromSQLType answers "BOOLEAN" and "LONG"
	 * for BIT and BIGINT, so the two name mappings differ for those types.
	 */
	private static final String FLOAT = "FLOAT";
	private static final String BIGINT = "BIGINT";
	private static final String BIT = "BIT";
	private static final String DOUBLE = "DOUBLE";
	private static final String INTEGER = "INTEGER";
	private static final String DATE = "DATE";
	private static final String VAR_CHAR = "VARCHAR";
	
	public static String getDBFTypeName(DbaseFieldType dbftype)
	{
		// The anonymous visitor cannot assign a local variable, so it writes into this one-slot
		// array; the slot stays null unless a visit method sets it.
		final String[] typeName = new String[1];
		dbftype.accept
		(
			new IDbaseFieldTypeVisitor()
			{
				public void visitString(DbaseFieldType visitedType) {
					typeName[0] = "string"; 
				}
		
				public void visitDate(DbaseFieldType visitedType) {
					typeName[0] = "date";
				}
		
				public void visitInteger(DbaseFieldType visitedType) {
					typeName[0] = "integer";
				}
		
				public void visitDouble(DbaseFieldType visitedType) {
					typeName[0] = "double";
				}
		
				public void visitBoolean(DbaseFieldType visitedType) {
					typeName[0] = "boolean";
				}
		
				public void visitLong(DbaseFieldType visitedType) {
					typeName[0] = "long";
				}
		
				public void visitFloat(DbaseFieldType visitedType) {
					typeName[0] = "float";
				}						
			}
		);
		return typeName[0];
	}

	public static int getSQLType(DbaseFieldType dbftype)
	{
		// The same one-slot capture; an int slot left unset reads as 0.
		final int[] sqltype = new int[1];
		dbftype.accept
		(
			new IDbaseFieldTypeVisitor()
			{
				public void visitString(DbaseFieldType visitedType) {
					sqltype[0] = Types.VARCHAR; 
				}
		
				public void visitDate(DbaseFieldType visitedType) {
					sqltype[0] = Types.DATE;
				}
		
				public void visitInteger(DbaseFieldType visitedType) {
					sqltype[0] = Types.INTEGER;
				}
		
				public void visitDouble(DbaseFieldType visitedType) {
					sqltype[0] = Types.DOUBLE;
				}
		
				public void visitBoolean(DbaseFieldType visitedType) {
					sqltype[0] = Types.BIT;
				}
		
				public void visitLong(DbaseFieldType visitedType) {
					sqltype[0] = Types.BIGINT;
				}
		
				public void visitFloat(DbaseFieldType visitedType) {
					sqltype[0] = Types.FLOAT;
				}						
			}
		);
		return sqltype[0];
	}

	/**
	 * Gives the name matching getSQLType's code, e.g. a boolean field gives Types.BIT and "BIT".
	 */
	public static String getSQLTypeName(DbaseFieldType dbftype)
	{
		final String[] sqlTypeName = new String[1];
		dbftype.accept
		(
			new IDbaseFieldTypeVisitor()
			{
				public void visitString(DbaseFieldType visitedType) {
					sqlTypeName[0] = VAR_CHAR; 
				}
		
				public void visitDate(DbaseFieldType visitedType) {
					sqlTypeName[0] = DATE;
				}
		
				public void visitInteger(DbaseFieldType visitedType) {
					sqlTypeName[0] = INTEGER;
				}
		
				public void visitDouble(DbaseFieldType visitedType) {
					sqlTypeName[0] = DOUBLE;
				}
		
				public void visitBoolean(DbaseFieldType visitedType) {
					sqlTypeName[0] = BIT;
				}
		
				public void visitLong(DbaseFieldType visitedType) {
					sqlTypeName[0] = BIGINT;
				}
		
				public void visitFloat(DbaseFieldType visitedType) {
					sqlTypeName[0] = FLOAT;
				}						
			}
		);
		return sqlTypeName[0];
	}
	
	/**
	 * Reverse lookup by JDBC code: Types.BIGINT gives "LONG", and Types.JAVA_OBJECT gives the
	 * geometry class name.
	 */
	public static String getNameFromSQLType(int type) {
		String name = null;
		
		switch(type) {
		case Types.VARCHAR:
			name =  VAR_CHAR; 
			break;
	
		case Types.DATE:
			name =  DATE;
			break;

		case Types.INTEGER:
			name =  INTEGER;
			break;

		case Types.DOUBLE:
			name =  DOUBLE;
			break;

		case Types.BIT:
			name =  "BOOLEAN";
			break;

		case Types.BIGINT:
			name =  "LONG";
			break;

		case Types.JAVA_OBJECT:
			name =  "gis.geometry.Geometry";
			break;

		// Any code not listed, such as Types.FLOAT, falls back to "VARCHAR", so the result is
		// never null.
		default:
			name =  VAR_CHAR;
		}
		
		return name;
	}
}
