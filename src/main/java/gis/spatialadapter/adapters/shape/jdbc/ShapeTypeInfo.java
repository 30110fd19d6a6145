/*
 * Serves a fixed TYPE_INFO table to the shapefile JDBC layer, with one row per SQL type code in
 * DATA_TYPES and the columns TYPE_NAME, DATA_TYPE and PRECISION. init sets the inherited last row
 * index. After that, getObject checks the cursor with validateCursor and picks the value for the
 * current row by column index. The name-based accessors turn a column name into its index through
 * columnNames and then call the index forms. getString and getInteger convert what getObject
 * returns. The double, long, boolean and date getters always throw SQLException, because no column
 * holds those types.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

/**
 * select * from type_info
 */
public class ShapeTypeInfo extends AbstractShapeQuery {

  /**
   * The order of these names fixes the index that getObject switches on: 0 is TYPE_NAME, 1 is
   * DATA_TYPE and 2 is PRECISION.
   */
  private final String[] COLUMN_NAMES = { "TYPE_NAME", "DATA_TYPE", "PRECISION" };
  /**
   * Each entry is one row, and the row at cursor position n describes DATA_TYPES[n], so the table
   * has seven rows.
   */
  private final int[] DATA_TYPES = {
    Types.VARCHAR, Types.INTEGER, Types.DOUBLE, Types.DATE, Types.BIT, Types.BIGINT, Types.JAVA_OBJECT
  };

  private Vector columnNames = new Vector(3);
  private final String X = "ShapeTypeInfo: ";

  /**
   * The row count is assigned only here, and init derives the last row index from it.
   */
  private int entities = DATA_TYPES.length;

  protected ShapeTypeInfo() {
    for (int i = 0; i < COLUMN_NAMES.length; i++)
    columnNames.add(COLUMN_NAMES[i]);
  }

  public boolean init() throws SQLException {
    // With seven types, last becomes 6, the zero-based index of the final row.
    last = entities - 1;
    return true;
  }

  public boolean doNext() {
    return true;
  }

  public boolean isEmpty() {
    // entities is set only at its declaration and never to -1, so this returns false.
    return (entities == -1) ? true : false;
  }

  public String getTableName(int columnIndex) throws SQLException {
    return "TYPE_INFO";
  }

  public int getColumnIndex(String column) {
    // Gives -1 for a name that is not in the list. The match is case-sensitive, because
    // Vector.indexOf compares with String.equals.
    return columnNames.indexOf(column);
  }

  public int getNumColumns() {
    return COLUMN_NAMES.length;
  }

  /**
   * No column carries length or type detail here: every index gets 0, 0 and "NULL".
   */
  public int getColumnLength(int columnIndex) throws SQLException {
    return 0;
  }

  public int getColumnType(int columnIndex) throws SQLException {
    return 0;
  }

  public String getColumnTypeName(int columnIndex) throws SQLException {
    return "NULL";
  }

  public String getColumnName(int columnIndex) throws SQLException {
    // Vector.get throws ArrayIndexOutOfBoundsException for any index outside 0 to 2.
    return (String) columnNames.get(columnIndex);
  }

  public Object getObject(String column) throws SQLException {
    int index = columnNames.indexOf(column);
    // An unknown name fails here with SQLException instead of giving null.
    if (index == -1) throw new SQLException("unknown column: '"+column+"'.");
    else return getObject(index);
  }

  public Object getObject(int column) throws SQLException {
    // validateCursor comes from the base class and runs before cursor is used to index DATA_TYPES.
    validateCursor();

    switch (column) {
      case 0 :
        // TYPE_NAME is looked up through DataType from the SQL type code of the current row.
        return (DataType.getNameFromSQLType(DATA_TYPES[cursor]));
      case 1 :
        return new Integer(DATA_TYPES[cursor]);
      case 2 :
        // Every row reports a precision of 9.
        return new Integer(9);
    }

    // Any index above 2 gives null, and getString passes that on as null.
    return null;
  }

  public String getString(String column) throws SQLException {
    Object value = getObject(column);
    return (value == null) ? null : value.toString();
  }

  public String getString(int column) throws SQLException {
    Object value = getObject(column);
    return (value == null) ? null : value.toString();
  }

  public int getInteger(String column) throws SQLException {
    // Only DATA_TYPE and PRECISION hold Integer values, and the cast depends on the column being
    // one of those two.
    return ((Integer) getObject(column)).intValue();
  }

  public int getInteger(int column) throws SQLException {
    return ((Integer) getObject(column)).intValue();
  }

  public double getDouble(String column) throws SQLException {
    // No column holds a double, long, boolean or date, so these getters throw for every column,
    // unknown names included.
    throw new SQLException("type mismatch");
  }

  public double getDouble(int column) throws SQLException {
    throw new SQLException("type mismatch");
  }

  public long getLong(String column) throws SQLException {
    throw new SQLException("type mismatch");
  }
  public long getLong(int column) throws SQLException {
    throw new SQLException("type mismatch");
  }


  public boolean getBoolean(String column) throws SQLException {
    throw new SQLException("type mismatch");
  }
  public boolean getBoolean(int column) throws SQLException {
    throw new SQLException("type mismatch");
  }

  public Date getDate(String column) throws SQLException {
    throw new SQLException("type mismatch");
  }
  public Date getDate(int column) throws SQLException {
    throw new SQLException("type mismatch");
  }

  private void dumpResult() {
  }

}
