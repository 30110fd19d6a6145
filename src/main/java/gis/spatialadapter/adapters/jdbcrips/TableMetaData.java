package gis.spatialadapter.adapters.jdbcrips;

import gis.spatialadapter.management.DatabaseMetaInfo;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Class collecting metadata of one table.
 */
public class TableMetaData {
    /**
     * The four arrays are parallel, with one entry per column in result order, and are indexed
     * from zero. The public getters take one-based indexes. The length of columnNames sets the
     * column count, so the other arrays must be at least that long.
     */
    private final String catalogName;
    private final String schemaName;
    private final String tableName;
    private final String[] columnNames;
    private final int[] columnTypes;
    /**
     * Not final because the readers create it only when the first DECIMAL or NUMERIC column
     * appears. While it is null, every column reports scale 0.
     */
    private int[] scales;
    private final boolean[] nullables;

    /**
     * Allocates a table metadata object consisting of the passed data.
     * @param catalogName the catalog name of the table
     * @param schemaName the schema name of the table
     * @param tableName the table name
     * @param colNames the names of all columns of the table
     * @param colTypes the SQL types of all columns of the table
     * @param colScales the specified scales of all columns of the table (only for decimal values),
     * if <code>null</code> all scales are zero.
     * @param nullables the nullables of all columns of the table.
     */
    public TableMetaData(
            String catalogName,
            String schemaName,
            String tableName,
            String[] colNames,
            int[] colTypes,
            int[] colScales,
            boolean[] nullables) {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableName = tableName;
        // The arrays are kept by reference, so later changes the caller makes to them show through
        // here.
        this.columnNames = colNames;
        this.columnTypes = colTypes;
        this.scales = colScales;
        this.nullables = nullables;
    }

    /**
     * Allocates a table metadata object and sets the table and schema names and
     * the number of columns of the table.
     * @param catalogName the catalog name of the table
     * @param schemaName the schema name of the table
     * @param tableName the table name
     * @param colNum the number of columns of the table
     */
    protected TableMetaData(
            String catalogName,
            String schemaName,
            String tableName,
            int colNum) {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.columnNames = new String[colNum];
        this.columnTypes = new int[colNum];
        // Left null on purpose. The static readers allocate it only if a decimal column exists.
        scales = null;
        this.nullables = new boolean[colNum];
    }

    /**
     * Reads the meta data from a <code>ResultSet</code>.
     * @param rSet the <code>java.sql.ResultSet</code> to read the metadata from
     * @param dbMetaInf the database meta data needed to resolve 
     * database dependant column types. If <code>dbMetaInf</code> is <code>null</code> the
     * result set meta data are used instead.
     * 
     * @return a <code>TableMetaData</code> object
     * @exception SQLException if a database error occurs
     */
    public static TableMetaData readTableMetaData(ResultSet rSet, DatabaseMetaInfo dbMetaInf)
            throws SQLException {
        ResultSetMetaData rSetMeta = rSet.getMetaData();
        int numCols = rSetMeta.getColumnCount();
        // A result set gives no table identity here, so catalog, schema and table names stay null.
        TableMetaData tm = new TableMetaData(null, null, null, numCols);
        for (int i=0; i<numCols; i++){
        	// JDBC column indexes start at 1, while the arrays start at 0.
        	tm.columnNames[i] = rSetMeta.getColumnName(i+1);
        	int colType;
        	if (dbMetaInf == null)
        		colType = rSetMeta.getColumnType(i+1);
        	else {
    	    	// Resolve the type from the column type name plus some additional
        		// information.
        		String colDBType = rSetMeta.getColumnTypeName(i+1);
        		int colSize = rSetMeta.getPrecision(i+1);
        		int decimalDigits = rSetMeta.getScale(i+1);
        		Integer scale = Integer.valueOf(decimalDigits);
            	colType = dbMetaInf.getSQLTypeToDBType(colDBType, colSize, scale);
        		// if unknown column type switch back to the suggested sqltype
            	if (colType == 0) colType = rSetMeta.getColumnType(i+1);
        	}
	    	tm.columnTypes[i] = colType;
	    	// Collecting the numberOfDecimalDigits if the column type is DECIMAL or NUMERIC.
	    	if ((colType == Types.DECIMAL) || (colType == Types.NUMERIC)) {
			    // The full-width array is created at the first decimal column. Entries for other
			    // columns stay 0, which matches the default in getColumnScale.
			    if (tm.scales == null) tm.scales = new int[numCols];
	    		tm.scales[i] = rSetMeta.getScale(i+1);
	    	}  	        
	        // Only columnNullable gives true. columnNullableUnknown is treated as not nullable.
	        tm.nullables[i] = (rSetMeta.isNullable(i+1) == ResultSetMetaData.columnNullable);
        }
        return tm;
    }

    /**
     * Reads the meta data of a table from a data base.
     * @param schemaName the schema name of the table
     * @param tableName the table name
     * @param dbMetaInf the database meta data needed to resolve 
     * database dependant column types. If <code>dbMetaInf</code> is <code>null</code> the
     * database meta data are used instead.
     * @param dbMeta the database meta data object
     * @return the meta data of the table or <code>null</code> if
     * the table is not available.
     * @throws SQLException if a database error occurs
     */
    public static TableMetaData createTableMetaData(
            String schemaName,
            String tableName,
            DatabaseMetaInfo dbMetaInf,
            DatabaseMetaData dbMeta)
            throws SQLException {
    	
    	String catName = null;
        // Names are upper-cased before lookup, so "roads" is searched as "ROADS". Both arguments
        // are JDBC patterns, so '_' and '%' in them act as wildcards. A null schema does not
        // narrow the search.
        String schName =  (schemaName == null) ? null: schemaName.toUpperCase();
        String tabName =  (tableName == null) ? null: tableName.toUpperCase();
        ResultSet resultSet = 
        	dbMeta.getColumns(catName, schName, tabName, "%");
        
        // The rows are buffered because the column count is known only after the result set is
        // exhausted. Each entry holds {name, Integer type, Integer scale or null, Boolean
        // nullable}.
        List colDescrs = new ArrayList<>();
        try {
        while (resultSet.next()) {
            Object[] colDescr = new Object[4];
            // The getColumns result columns used are 4 COLUMN_NAME, 5 DATA_TYPE, 6 TYPE_NAME, 7
            // COLUMN_SIZE, 9 DECIMAL_DIGITS and 11 NULLABLE.
            colDescr[0] = resultSet.getString(4);
            int colType;
            if (dbMetaInf == null)
            	colType = resultSet.getShort(5);
            else {
		    	// Resolve the type from the column type name plus some additional
		        // information.
		        String colDBType = resultSet.getString(6);
		        int colSize = resultSet.getInt(7);
		        // getInt returns 0 for an SQL NULL, so a type without decimal digits is passed as
		        // scale 0.
		        Integer decimalDigits = resultSet.getInt(9);
		        colType = dbMetaInf.getSQLTypeToDBType(colDBType, colSize, decimalDigits);
		        // if unknown column type switch back to the suggested sqltype
		    	if (colType == 0) colType = resultSet.getShort(5);
            }
            colDescr[1] =  new Integer(colType);
            if ((colType == Types.DECIMAL) || (colType == Types.NUMERIC)) {
            	colDescr[2] = new Integer(resultSet.getInt(9));
        	}  else colDescr[2] = null; 
            // The NULLABLE column holds DatabaseMetaData constants.
            // DatabaseMetaData.columnNullable and ResultSetMetaData.columnNullable are both 1, so
            // the comparison holds.
            colDescr[3] = new Boolean(resultSet.getInt(11) == ResultSetMetaData.columnNullable);
            colDescrs.add(colDescr);
        }
        } finally {
            resultSet.close();
        }
        // check if any columns read
        int numCols = colDescrs.size();
        // No column rows means no matching table. The caller gets null rather than an empty
        // object.
        if (numCols < 1) return null; // table does not exist
        
        // The stored names are the upper-cased lookup names, and the catalog is always null here.
        TableMetaData tm = new TableMetaData(catName, schName, tabName, numCols);
        for (int i=0; i < numCols; i++) {
            Object[] colDescr = (Object[])colDescrs.get(i);
            tm.columnNames[i] = (String)colDescr[0];
            tm.columnTypes[i] = ((Integer)colDescr[1]).intValue();
            // Collecting the numberOfDecimalDigits if the column type is DECIMAL or NUMERIC.
            Integer colScale = (Integer)colDescr[2];
            if (colScale != null) {
    	    	if (tm.scales == null) tm.scales = new int[numCols];
    			tm.scales[i] = colScale.intValue();
            } 
	        tm.nullables[i] = ((Boolean)colDescr[3]).booleanValue();
        }
        return tm;
    }

    /**
     * Returns the catalog name of the table.
     */
    public String getCatalogName(){
        return catalogName;
    }

    /**
     * Returns the schema name of the table.
     */
    public String getSchemaName(){
        return schemaName;
    }

    /**
     * Returns the table name.
     */
    public String getTableName(){
        return tableName;
    }

    /**
     * Returns the table name together with the schema name.
     */
    public String getFullTableName(){
    	String prefixName = "";
    	String schName = getSchemaName();
    	// With no schema only the table name is returned: "ROADS" instead of "GEO.ROADS".
    	if (schName != null) prefixName += (schName + ".");
        return prefixName + getTableName();
    }
    
    /**
     * Returns the number of columns of the table.
     */
    public int getNumberOfColumns(){
        return columnNames.length;
    }

    /**
     * Returns the index of the column with the name <code>colName</code> or
     * 0 if no column with the name <code>colName</code> is defined in this table.
     * The method compares ignoring case.
     */
    public int getColumnIndex(String colName){
        // The result is one-based, and 0 means not found. The first matching column wins. A null
        // colName never matches, so it yields 0.
        int numCols = getNumberOfColumns();
        for (int i =1; i<=numCols; i++){
            if (getColumnName(i).equalsIgnoreCase(colName)) return i;
        }
        return 0;
    }

    /**
     * Returns the column name of the i-th column of the table.
     * @param colIdx the one based index of the column
     */
    public String getColumnName(int colIdx){
        // colIdx must be between 1 and getNumberOfColumns(). A value of 0 or one past the end
        // throws ArrayIndexOutOfBoundsException.
        return columnNames[colIdx - 1];
    }

    /**
     * Returns the SQL type of the i-th column of the table.
     * This is the type used in the <code>ResultSet</code> or <code>PreparedStatements</code>
     * @param colIdx the one based index of the column
     */
    public int getColumnType(int colIdx){
        return columnTypes[colIdx -1];
    }

    /**
     * Returns the scale of the i-th column of the table.
     * If the column is a decimal column (SQL types DECIMAL and NUMERIC) the scale
     * is the maximal number of decimal digits the column maintain.
     * @param colIdx the one based index of the column
     */
    public int getColumnScale(int colIdx){
        // With no decimal column at all, every index, including an out-of-range one, returns 0.
        return scales == null ? 0 : scales[colIdx -1];
    }

    /**
     * Returns whether a NULL value could be stored in column colIdx
     * @param colIdx the one based index of the column
     */
    public boolean isNullable(int colIdx){
        return nullables[colIdx -1];
    }

}
