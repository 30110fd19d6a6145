/*
 * Holds the Oracle Spatial SQL texts the adapter runs and registers several of them under integer
 * keys in the inherited statement store. Most of them read the data dictionary and spatial
 * metadata views to find geometry layers, their extents, key columns and attribute columns. Others
 * are templates with %s placeholders that callers fill in. storeBaseStatements lets the superclass
 * register its statements first and then adds these, so getStatement(key) can find them.
 */
package gis.spatialadapter.adapters.oraspatial;

import gis.spatialadapter.adapters.jdbcrips.RIPSSQLStatements;

/**
 * SQL statements which can be used in this context.
 *
 */
public class OraSpatialSQLStatements extends RIPSSQLStatements {
  //private constants
  private static final String
          TABLE_GROUP_CONS_COLUMNS = "ALL_CONS_COLUMNS",
          TABLE_GROUP_CONSTRAINTS = "ALL_CONSTRAINTS",
          TABLE_GROUP_TAB_COLUMNS = "ALL_TAB_COLUMNS";

  /**
   * The query translator fills the three placeholders in order: the column list, then the table
   * name, then the object-ID condition.
   */
  private static final String
          STATMENT_SELECT_OBJECTS_BY_OBJIDS = "SELECT %s FROM %s WHERE (%s)";
  /**
   * Finds single-column unique or primary keys on non-null NUMBER columns of spatial tables. The
   * first half keeps constraints with exactly one row per group, so MIN(COLUMN_NAME) is that one
   * column. The second half lists non-null NUMBER columns with length up to 22 in tables that have
   * a U or P constraint. INTERSECT keeps only rows that are equal in both halves.
   */
  public static final String
          STATMENT_SELECT_ALL_SDO_UNIQUE_COLUMNS = "SELECT T1.OWNER, T1.TABLE_NAME, MIN(T2.COLUMN_NAME) COLUMN_NAME, T1.CONSTRAINT_TYPE " +
          "     FROM ALL_CONSTRAINTS t1, ALL_CONS_COLUMNS t2 " +
          "    WHERE (T1.CONSTRAINT_TYPE = 'U' OR T1.CONSTRAINT_TYPE = 'P') " +
          "      AND T1.CONSTRAINT_NAME = T2.CONSTRAINT_NAME " +
          "      AND T1.OWNER = T2.OWNER " +
          "      AND T1.TABLE_NAME = T2.TABLE_NAME " +
          " GROUP BY T1.OWNER, T1.TABLE_NAME, T1.CONSTRAINT_NAME, T1.CONSTRAINT_TYPE " +
          "   HAVING COUNT('T2.COLUMN_NAME') =1 " +
          "INTERSECT " +
          "   SELECT T1.OWNER, T1.TABLE_NAME, T1.COLUMN_NAME, T3.CONSTRAINT_TYPE " +
          "     FROM ALL_TAB_COLUMNS T1, ALL_SDO_GEOM_METADATA T2, ALL_CONSTRAINTS T3 " +
          "    WHERE (T1.NULLABLE = 'N' " +
          "     AND T1.DATA_TYPE = 'NUMBER' " +
          "     AND T1.DATA_LENGTH <= 22) " +
          "     AND T1.OWNER = T2.OWNER " +
          "     AND T1.TABLE_NAME = T2.TABLE_NAME " +
          "     AND T1.OWNER = T3.OWNER " +
          "     AND T1.TABLE_NAME = T3.TABLE_NAME " +
          "     AND (T3.CONSTRAINT_TYPE = 'U' OR T3.CONSTRAINT_TYPE = 'P') ";

  /**
   * Returns one row per geometry column with its SRID, dimension count and X/Y bounds. T2 and T3
   * unnest the same DIMINFO array, picking the elements named X and Y, and T4 counts every
   * dimension entry. A layer without an X or Y element yields no row.
   */
  public static final String
          STATMENT_SELECT_ALL_SDO_BOUNDING_BOXES = "SELECT T1.OWNER, " +
          "      T1.TABLE_NAME, " +
          "      T1.COLUMN_NAME, " +
          "      T1.SRID, " +
          "      T4.DIMENSION DIMENSION, " +
          "      T2.SDO_LB XMIN, " +
          "      T3.SDO_LB YMIN, " +
          "      T2.SDO_UB XMAX, " +
          "      T3.SDO_UB YMAX " +
          "  FROM ALL_SDO_GEOM_METADATA T1, " +
          "      TABLE(T1.DIMINFO) T2, " +
          "      TABLE(T1.DIMINFO) T3, " +
          "     (SELECT M.OWNER OWNER, " +
          "             M.TABLE_NAME TABLE_NAME, " +
          "             M.COLUMN_NAME COLUMN_NAME, " +
          "             COUNT(D.SDO_DIMNAME) DIMENSION " +
          "        FROM ALL_SDO_GEOM_METADATA M, " +
          "             TABLE(M.DIMINFO) D " +
          "    GROUP BY M.OWNER, " +
          "             M.TABLE_NAME, " +
          "             M.COLUMN_NAME " +
          "    ) T4 " +
          "WHERE T2.SDO_DIMNAME LIKE 'X' " +
          "  AND T3.SDO_DIMNAME LIKE 'Y' " +
          "  AND T1.OWNER = T4.OWNER " +
          "  AND T1.TABLE_NAME = T4.TABLE_NAME " +
          "  AND T1.COLUMN_NAME = T4.COLUMN_NAME";

  /**
   * Takes layer extents from the root MBR in the spatial index metadata, joined to the indexed
   * table and column. It keeps only non-null roots that pass ST_ISVALID.
   */
  public static String STATMENT_SELECT_ALL_DC_BOUNDING_BOXES_BY_INDEX =
          "SELECT B.TABLE_OWNER OWNER, " +
          "      B.TABLE_NAME TABLE_NAME, " +
          "      I.COLUMN_NAME COLUMN_NAME, " +
          "      DC_SDOQUERY.MBR_XMIN(S.SDO_ROOT_MBR) XMIN, " +
          "      DC_SDOQUERY.MBR_YMIN(S.SDO_ROOT_MBR) YMIN, " +
          "      DC_SDOQUERY.MBR_XMAX(S.SDO_ROOT_MBR) XMAX, " +
          "      DC_SDOQUERY.MBR_YMAX(S.SDO_ROOT_MBR) YMAX " +
          " FROM ALL_SDO_INDEX_METADATA S, " +
          "      ALL_INDEXES B, " +
          "      ALL_IND_COLUMNS I " +
          "WHERE B.INDEX_NAME = I.INDEX_NAME " +
          "  AND B.OWNER = I.INDEX_OWNER " +
          "  AND S.SDO_INDEX_OWNER = I.INDEX_OWNER " +
          "  AND S.SDO_INDEX_NAME = I.INDEX_NAME " +
          "  AND S.SDO_ROOT_MBR IS NOT NULL " +
          "  AND S.SDO_ROOT_MBR.ST_ISVALID() = 1";


  /**
   * Lists the non-geometry columns of tables that have spatial metadata. DECODE maps type names to
   * numeric codes, with 1111 for unlisted types. COLUMN_SIZE is the precision if it is set and the
   * length otherwise. DISTINCT drops the repeats that several geometry columns per table would
   * cause.
   */
  private static final String
          STATMENTS_SELECT_GEOMETRY_TABLE_ATTRIBUTES =
          "SELECT DISTINCT " +
          " T.OWNER AS OWNER, "+
          " T.TABLE_NAME AS TABLE_NAME, "+
          " T.COLUMN_NAME AS COLUMN_NAME, "+
          " DECODE (T.DATA_TYPE, 'CHAR',  1, 'VARCHAR2', 12, 'NUMBER', 3, 'LONG', -1, 'DATE', 93, 'RAW', -3, 'LONG RAW', -4, 1111) AS DATA_TYPE, "+
          " T.DATA_TYPE AS TYPE_NAME, "+
          "  DECODE (T.DATA_PRECISION, NULL, T.DATA_LENGTH, T.DATA_PRECISION) AS COLUMN_SIZE, "+
          "  DECODE (T.NULLABLE, 'N', 'NO', 'YES') AS IS_NULLABLE "+
          "FROM ALL_TAB_COLUMNS T, "+
          "ALL_SDO_GEOM_METADATA G "+
          "WHERE T.TABLE_NAME = G.TABLE_NAME "+
          "  AND T.OWNER = G.OWNER " +
          " AND NOT (T.DATA_TYPE = 'SDO_GEOMETRY') ORDER BY OWNER, TABLE_NAME";

  private static final String
          STATMENT_SELECT_COUNT_THEME_NUMBER = "SELECT COUNT(*) FROM ALL_SDO_GEOM_METADATA";


  /**
   * Registered below under the inherited geometry-column metadata key.
   */
  public static final String
          STATMENT_SELECT_GEOMETRY_METADATA =  "SELECT OWNER, TABLE_NAME, COLUMN_NAME, DIMINFO, SRID FROM ALL_SDO_GEOM_METADATA";



  /**
   * sdo_relate with anyinteract tests the exact geometries, while the sdo_filter variant compares
   * only index approximations. The window takes an SRID placeholder and four ordinates.
   */
  public static final String
            STATEMENT_SELECT_OBJIDS_BY_BBOX_SECONDARY_FILTER = "SELECT %s %s FROM %s WHERE sdo_relate( %s , "+ "mdsys.sdo_geometry(2003,%s,NULL,mdsys.sdo_elem_info_array(1,1003,3), mdsys.sdo_ordinate_array( %1.f, %1.f,%1.f,%1.f))"+ ", 'mask=anyinteract querytype=window') = 'TRUE'";
  public static final String
            STATEMENT_SELECT_OBJIDS_BY_BBOX_PRIMARY_FILTER    = "SELECT %s %s FROM %s WHERE sdo_filter( %s , "+ "mdsys.sdo_geometry(2003,%s,NULL,mdsys.sdo_elem_info_array(1,1003,3), mdsys.sdo_ordinate_array( %1.f, %1.f,%1.f,%1.f))"+ ", 'querytype=window') = 'TRUE'";


  /**
   * Point variants of the same pair: the window is a single point built from two ordinates.
   */
  public static final String
            STATEMENT_SELECT_OBJIDS_WHERE_POINT_HAS_ANYINTERACT_SECONDARY_FILTER     =   "SELECT %s %s FROM %s WHERE sdo_relate( %s , "+"mdsys.sdo_geometry(2001,%s,NULL,mdsys.sdo_elem_info_array(1,1,1), mdsys.sdo_ordinate_array( %1.f, %1.f))"+", 'mask=anyinteract querytype=window') = 'TRUE'";

  public static final String
            STATMENT_SELECT_OBJIDS_WHERE_POINT_HAS_ANYINTERACT_PRIMARY_FILTER       =   "SELECT %s %s FROM %s WHERE sdo_filter( %s , "+"mdsys.sdo_geometry(2001,%s,NULL,mdsys.sdo_elem_info_array(1,1,1), mdsys.sdo_ordinate_array( %1.f, %1.f))"+", 'querytype=window') = 'TRUE'";



  /**
   * Keys for getStatement. Each is bound in storeBaseStatements.
   */
  public static final int
          KEY_VALUE_SELECT_OBJECTS_BY_OBJIDS = 1100,
          KEY_VALUE_SELECT_GEOMETRY_TABLE_ATTRIBUTES = 6000,
          KEY_VALUE_SELECT_COUNT_THEME_NUMBER = 5000,
          KEY_VALUE_SELECT_ALL_SDO_BOUNDING_BOXES = 7000,
          KEY_VALUE_SELECT_ALL_DC_BOUNDING_BOXES_BY_INDEX = 7001,
          KEY_VALUE_SELECT_ALL_SDO_UNIQUE_COLUMNS = 8000;


  /**
   * @see gis.spatialadapter.adapters.jdbcrips.RIPSSQLStatements#storeBaseStatements()
   */
  @Override
  protected void storeBaseStatements() {
    // The superclass entries go in first, and every key below is stored after them.
    super.storeBaseStatements();

    // key 150: geometry metadata
    stats.put(new Integer(KEY_VALUE_SELECT_GEOMETRY_COLUMN_METADATA),
              STATMENT_SELECT_GEOMETRY_METADATA);


    stats.put(new Integer(KEY_VALUE_SELECT_OBJECTS_BY_OBJIDS), STATMENT_SELECT_OBJECTS_BY_OBJIDS);

    stats.put(new Integer(KEY_VALUE_SELECT_COUNT_THEME_NUMBER), STATMENT_SELECT_COUNT_THEME_NUMBER);

    stats.put(new Integer(KEY_VALUE_SELECT_GEOMETRY_TABLE_ATTRIBUTES), STATMENTS_SELECT_GEOMETRY_TABLE_ATTRIBUTES);

    stats.put(new Integer(KEY_VALUE_SELECT_ALL_SDO_BOUNDING_BOXES), STATMENT_SELECT_ALL_SDO_BOUNDING_BOXES);

    stats.put(new Integer(KEY_VALUE_SELECT_ALL_DC_BOUNDING_BOXES_BY_INDEX), STATMENT_SELECT_ALL_DC_BOUNDING_BOXES_BY_INDEX);

    stats.put(new Integer(KEY_VALUE_SELECT_ALL_SDO_UNIQUE_COLUMNS),STATMENT_SELECT_ALL_SDO_UNIQUE_COLUMNS);
  }
}
