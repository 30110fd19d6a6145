package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

/**
 * Reads JDBC columns as wrapper objects, mapping SQL NULL to null.
 */
public class JDBCUtil {
    
  private static final Logger logger = Logging.getLogger(JDBCUtil.class);
  
  
  /**
   * colIdx is 1-based. dataType is a java.sql.Types code, and scale applies only to DECIMAL and
   * NUMERIC.
   */
  public static Object readCell(ResultSet rSet, int colIdx, int dataType, int scale) throws SQLException {
    try {
      switch (dataType) {
      
      // ***** Java-Object returning Methods  
        case Types.BINARY :
        case Types.LONGVARBINARY :
        case Types.VARBINARY:
        case Types.STRUCT:
          // Binary and STRUCT values come back as whatever object the driver supplies.
          return rSet.getObject(colIdx);
          

      // ***** String returning Methods  
        case Types.CHAR :
        case Types.LONGVARCHAR :
        case Types.VARCHAR:
          String str = rSet.getString(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return str;
      
      // ***** BigDecimal returning Methods
        case Types.DECIMAL :
        case Types.NUMERIC :
          BigDecimal bd = rSet.getBigDecimal(colIdx,scale);
          if (rSet.wasNull())
            return null;
          else
            return bd;

      // ***** Boolean returning Methods
        case Types.BIT :
          // Primitive getters return false or 0 for SQL NULL, so wasNull must be checked right
          // after the getter and before any other read.
          boolean boolVal = rSet.getBoolean(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Boolean(boolVal);

      // ***** Byte returning Methods
        case Types.TINYINT :
          byte byteVal = rSet.getByte(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Byte(byteVal);

      // ***** Short returning Methods
        case Types.SMALLINT :
          short shortVal = rSet.getShort(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Short(shortVal);

      // ***** Int returning Methods
        case Types.INTEGER :
          int intVal = rSet.getInt(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Integer(intVal);

      // ***** Long returning Methods
        case Types.BIGINT :
          long longVal = rSet.getLong(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Long(longVal);

      // ***** Float returning Methods
        case Types.REAL :
          float floatVal = rSet.getFloat(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Float(floatVal);

      // ***** Double returning Methods
        case Types.FLOAT :
        // JDBC FLOAT is double precision, so it maps to Double; only REAL maps to Float.
        case Types.DOUBLE :
          double double2Val = rSet.getDouble(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return new Double(double2Val);
            
      // ***** java.sql.Date returning Methods
        case Types.DATE :
          Date dt = rSet.getDate(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return dt;
    
      // ***** Time returning Methods
        case Types.TIME :
          Time tm = rSet.getTime(colIdx);
          if (rSet.wasNull())
            return null;
          else
            return tm;

      // ***** Timestamp returning Methods
        case Types.TIMESTAMP :
          // getTimestamp itself returns null for SQL NULL, so no wasNull check is needed.
          return rSet.getTimestamp(colIdx);

        default:
          // Unknown type codes still return a value through getObject, with only a warning.
          logger.warn("Unspecified columnType: "+dataType);
          return rSet.getObject(colIdx);
      }
    } catch (SQLException sqle) {
      // These metadata calls can throw too, and that exception then replaces the wrapped one.
      ResultSetMetaData rSetMeta = rSet.getMetaData();
      SQLException exception =
        new SQLException(
                "Error reading column "+colIdx+". " +
                    "("+
                    "Datatype = "+dataType+", " +
                    "column name = "+rSetMeta.getColumnName(colIdx)+", " +
                    "column data type = "+rSetMeta.getColumnType(colIdx)+
                    ")"
          );
      // Chained as the next exception, so the driver's original message stays reachable.
      exception.setNextException(sqle); 
      throw exception;
    }
  } 
  

  
  /**
   * No type mapping here; the driver decides the returned object.
   */
  public static Object readCell(ResultSet rSet, int colIdx) throws SQLException  {
    return rSet.getObject(colIdx);
  }

  
 
  /**
  * Read a Row of a ResultSet in an Objectarray.
  * NULL values are returned as <code>null</code>.  For columns which
  * have a primitive type in Java, the Object class instances wrap
  * these primitive types.
  *
  * @param rSet ResultSet
  * @param nextRow If TRUE, the next Row in "rSet" is read; if FALSE, the current Row.
  * @param fieldTypes The array of column data types from the Resultset.
  * @return Row of a QueryResult, or null if fieldTypes is null or no next row exists.
  * @throws SQLException 
  */
  public static Object[] readRow(ResultSet rSet, boolean nextRow, int[] fieldTypes) throws SQLException {
    if (fieldTypes == null) 
      return null;

    // position on first/next row
    if (nextRow) {
      if (!rSet.next()) {
        return null;
      }
    }

    // Read the columns of the current row
    int numCols = fieldTypes.length;
    // fieldTypes decides the column count. For example, {Types.INTEGER, Types.VARCHAR} yields
    // {Integer, String} from columns 1 and 2.
    Object[] row = new Object[numCols];
    // Every DECIMAL or NUMERIC column is read with scale 15.
    for (int i=0; i < numCols; i++) {
      //TODO brauche gescheiten Scale-Wert
      row[i] = readCell(rSet, i + 1, fieldTypes[i], 15);
    }
    return row;
  }

}
