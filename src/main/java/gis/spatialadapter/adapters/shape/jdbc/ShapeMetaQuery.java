/*
 * Answers a "list tables" metadata query over the shapefile metadata, shaped like a JDBC table
 * listing with the five columns in COLUMN_NAMES. The constructor stores the metadata and name
 * pattern, and init() fills result with matching names from ShapeMetadata.getTables(). Column
 * accessors then read the row at the inherited cursor. Only TABLE_NAME varies per row; TABLE_TYPE
 * and REMARKS are constants, and the catalog and schema columns yield null. Every non-string
 * getter throws SQLException.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/** Meta data query returning the table names of the shape metadata.
 */
public class ShapeMetaQuery extends AbstractShapeQuery {

  private ShapeMetadata meta;

  /**
   * Stays -1 until init() sets it, and also when an exact-name lookup finds nothing; isEmpty() and
   * the value of last depend on this.
   */
  private int entities = -1;

  private String pattern;

  private final String[] COLUMN_NAMES = {
    "TABLE_CAT",
    "TABLE_SCHEM",
    "TABLE_NAME",
    "TABLE_TYPE",
    "REMARKS"
  }; 

  /**
   * Mirrors COLUMN_NAMES so that indexOf maps a name to its position, e.g. "TABLE_NAME" to 2 and
   * an unknown name to -1.
   */
  private Vector columnNames = new Vector(5);

  private final String REMARK = "Shapefile"; 

  private final String TABLE_TYPE = "TABLE"; 

  private Vector result;
  
  private boolean debug = false;

  private final String X = "ShapeMetaQuery: ";

  private static final Logger logger = Logging.getLogger(ShapeMetaQuery.class);
    
  protected ShapeMetaQuery(final ShapeMetadata meta, final String pattern, String[] types) {

    this.meta = meta;
    this.pattern = pattern;

    for (int i = 0; i < COLUMN_NAMES.length; i++){
      columnNames.add(COLUMN_NAMES[i]);
    }

    result = new Vector();

    // Debug mode is read once here; later changes to the manager's setting do not affect this
    // query.
    debug = ShapeDBManager.getInstance().debugMode();
    if (debug){
      logger.debug(X+" pattern='"+pattern+"'");
      for(int i = 0; i < types.length; i++){
        logger.debug(i+": '"+types[i]+"'");
      }
    }
  } // ShapeMetaQuery(ShapeMetadata,String,String[])


// ----------------------------------------------------------------------------------------
// --------------------------------------- concrete methods  ------------------------------
// ----------------------------------------------------------------------------------------
  /** initialization - build result set filtered by pattern
   */
  public boolean init() throws SQLException {
    if (debug) logger.debug(X+"init.");

    try {
      Vector tables = meta.getTables();
      String curr;
      // A null or empty pattern returns every table. result then refers to the same Vector that
      // meta.getTables() returned, not a copy.
      if ((pattern == null) || pattern.equals("")){
        // get all
        if (debug) logger.debug(X+"get all");
        result = tables;
        entities = result.size();
      } else {
        // Every "%" is dropped and the rest is matched anywhere in each name. For
        // example, "road%" becomes "road" and matches both "road" and "main_road".
        if (pattern.indexOf("%") != -1) { // contains
          // The field itself is overwritten, so a second init() call matches with the stripped
          // pattern: "road%" stays "road".
          pattern = pattern.replace("%", "");
          Iterator i = tables.iterator();
          while (i.hasNext()){
            curr = (String)i.next();
            if (curr.indexOf(pattern) != -1){
              result.add(curr);
            } 
            if (debug) logger.debug(X+curr+".indexOf("+pattern+")="+curr.indexOf(pattern));
          } // while
          if (debug) logger.debug(X+"all containing :'"+pattern+"'");
          entities = result.size();
        } else { // simple table
          // Without "%" the name must equal a table name exactly, case included. Only that one
          // name is added.
          int index = tables.indexOf(pattern);
          if (index != -1){
            result.add(tables.get(index));
            entities = 1;
            logger.info(X+"found :'"+result.firstElement()+"'");
          }
          if (debug) logger.debug(X+"no match!");
        }
      }

    } catch(Exception e){
      // Any exception, including one from meta.getTables(), makes init() report failure without
      // setting last.
      return false;
    }
    // last is the final row index. Three matches give 2. A contains-search with no match gives
    // entities 0 and last -1. A failed exact lookup leaves entities at -1 and last at -2.
    last = entities-1;
    if (debug) dumpResult();
    return true;
  } // init


  public boolean doNext(){
    return true;
  }


  /** helper
   */
  private int maxColumnLength(){
    // Returns the longest table name in result, e.g. ["road", "main_road"] gives 9.
    if (result.size() == 0) return 0;
    Iterator i = result.iterator();
    int maxlen = 0;
    int currlen = 0;
    while (i.hasNext()){
      currlen = ((String)i.next()).length();
      if (currlen > maxlen) maxlen = currlen;
    }
    return maxlen;
  }


  public boolean isEmpty() {
    return ((entities == -1) || result.isEmpty());
  } // isEmpty


  public String getTableName(int i) throws SQLException {
    // The same name is returned for every index i.
    return "ALL_TABLES";
  } // getTableName


  public int getColumnIndex(String columnName) {
    return columnNames.indexOf(columnName);
  } // getColumnIndex


  public int getNumColumns() {
    return COLUMN_NAMES.length;
  } // getNumColumns


  /** see COLUMN_NAMES
   */
  public int getColumnLength(int index) throws SQLException {
    // Indices follow COLUMN_NAMES; catalog (0) and schema (1) report length 0, as does any index
    // past 4.
    switch(index){
      case 2: { return maxColumnLength(); }
      case 3: { return TABLE_TYPE.length(); }
      case 4: { return REMARK.length(); }
      default: { return 0; }
    }
  } // getColumnLength


  /** see COLUMN_NAMES
   */
  public int getColumnType(int index) throws SQLException {
    switch(index){
      case 2: { return Types.VARCHAR; }
      case 3: { return Types.VARCHAR; }
      case 4: { return Types.VARCHAR; }
    }
    // 0 equals Types.NULL, which matches the "NULL" type name below.
    return 0;
  } // getColumnType


  /** see COLUMN_NAMES
   */
  public String getColumnTypeName(int index) throws SQLException {
    switch(index){
      case 2: { return "VARCHAR"; }
      case 3: { return "VARCHAR"; }
      case 4: { return "VARCHAR"; }
    }
    return "NULL";
  } // getColumnTypeName


  /** see COLUMN_NAMES
   */
  public String getColumnName(int i) throws SQLException {
    // An index outside 0..4 makes Vector.get throw an unchecked exception, not SQLException.
    return (String)columnNames.get(i);
  } // getColumnName


  public Object getObject(String columnName) throws SQLException {
    int index = columnNames.indexOf(columnName);
    // An unknown column name is rejected before the cursor is checked.
    if (index == -1)
      throw new SQLException("unknown column: '"+columnName+"'.");
    return getObject(index); 
  }


  public Object getObject(int index) throws SQLException {
    // Runs before the switch, so even the constant columns require a valid cursor.
    validateCursor();
    switch(index){
      case 2: { return result.get(cursor); }
      case 3: { return TABLE_TYPE; }
      case 4: { return REMARK; }
    }
    // Reached for catalog, schema and any index past 4.
    return null;
  } // getObject


  public String getString(String column) throws SQLException {
    // Every column value is a String or null, so the cast holds.
    return (String)getObject(column); 
  } 


  public String getString(int index) throws SQLException {
    return (String)getObject(index); 
  } 


  public int getInteger(String column) throws SQLException {
    // Only string access is supported; all numeric, boolean and date getters throw.
    throw new SQLException("type mismatch");
  } // getInteger

  
  public int getInteger(int index) throws SQLException {
    throw new SQLException("type mismatch");
  } // getInteger


  public double getDouble(String column) throws SQLException {
    throw new SQLException("type mismatch");
  } // getDouble


  public double getDouble(int index) throws SQLException {
    throw new SQLException("type mismatch");
  } // getDouble
  

  public long getLong(String column) throws SQLException {
    throw new SQLException("type mismatch");
  } // getLong


  public long getLong(int index) throws SQLException {
    throw new SQLException("type mismatch");
  } // getLong


  public boolean getBoolean(String column) throws SQLException {
    throw new SQLException("type mismatch");
  } // getBoolean


  public boolean getBoolean(int index) throws SQLException {
    throw new SQLException("type mismatch");
  } // getBoolean


  public Date getDate(String column) throws SQLException {
    throw new SQLException("type mismatch");
  } // getDate


  public Date getDate(int index) throws SQLException {
    throw new SQLException("type mismatch");
  } // getDate


// ----------------------------------------------------------------------------------------
// --------------------------------------- misc ------------------------------------------- 
// ----------------------------------------------------------------------------------------

  /** returns all table names of the shape metadata.
   */
  protected Vector getAllTables(){
    // Returns the metadata's full table list, not filtered by pattern.
    return meta.getTables();
  }


  private void dumpResult() {
    logger.debug(X+result.size()+" entries in result ------------------");
    for (int i = 0; i < result.size(); i++) {
      logger.debug(i+": '"+result.get(i)+"'");
    }
    logger.debug("----------------------------------------------");
  } // dumpResult

  
} // EOC ShapeMetaQuery
