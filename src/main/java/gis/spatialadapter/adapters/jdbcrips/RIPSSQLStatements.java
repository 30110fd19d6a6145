/*
 * Holds SQL text as string constants for an Oracle database. The statements cover geometry
 * metadata, bounding boxes, raster tiles, symbols, legends and themes. Integer key constants pair
 * with some of the statements, and storeBaseStatements files those pairs into the inherited stats
 * table after the base class has added its own. The templates use three kinds of placeholder:
 * String.format slots (%s, %d, %f), MessageFormat slots ({0}), and JDBC ? parameters. A caller
 * must fill each template with the mechanism its placeholders belong to. Many selects come in a
 * table form and a "(%s)" form that accepts a whole subselect in place of a table.
 */
package gis.spatialadapter.adapters.jdbcrips;

import gis.spatialadapter.management.SQLStatements;

/**
 * Extends SQLStatements with statements for a schema built on the GEO_ tables and Oracle Spatial
 * metadata. The first constant reads ALL_SDO_GEOM_METADATA and unnests DIMINFO twice with TABLE():
 * once to pick the X element and once to pick the Y element, so each row pairs SDO_LB and SDO_UB
 * as xmin/xmax and ymin/ymax. A geometry column lacking either an X or a Y element drops out of
 * that inner join. Its T4 subquery counts the dimension elements and keeps only columns whose
 * GEO_GEOMETRY_META row has LOCATION_TYPE 1 and a GEODATENTAB equal to 'GEO.' followed by the
 * table name.
 */
public class RIPSSQLStatements extends SQLStatements {
    
    /* table name */
    public final static String TABLE_SDO_GEOM_METADATA = "ALL_SDO_GEOM_METADATA";
    
    
    /* statments */
    
    public final static String STATMENT_SELECT_ALL_SDO_BOUNDING_BOXES = 
    "SELECT T1.OWNER," + 
    "       T1.TABLE_NAME," +
    "       T1.COLUMN_NAME," + 
    "       T1.SRID," +
    "       T4.GEOMETRY_TYPE," +
    "       T4.DIMENSION DIMENSION," +
    "       T2.SDO_LB XMIN," +
    "       T3.SDO_LB YMIN," +
    "       T2.SDO_UB XMAX," +
    "       T3.SDO_UB YMAX" +
    "   FROM ALL_SDO_GEOM_METADATA T1," +
    "       TABLE(T1.DIMINFO) T2," +
    "       TABLE(T1.DIMINFO) T3," +
    "      (SELECT M.OWNER OWNER," +
    "              M.TABLE_NAME TABLE_NAME," +
    "              M.COLUMN_NAME COLUMN_NAME," +
    "              G.GEOMETRY_TYPE GEOMETRY_TYPE," +
    "              COUNT(D.SDO_DIMNAME) DIMENSION" +
    "         FROM ALL_SDO_GEOM_METADATA M," +
    "              GEO.GEO_GEOMETRY_META G," +
    "              TABLE(M.DIMINFO) D" +
    "        WHERE g.location_type = 1" +
    "          AND g.geodatentab IS NOT NULL" +
    "          AND g.geodatentab NOT IN('GEOMETRY'," +
    "    'SHAPE'," +
    "    'IMAGE_DATA')" +
    "          AND g.geodatentab = CONCAT('GEO.', M.TABLE_NAME)" +
    "     GROUP BY M.OWNER," +
    "              M.TABLE_NAME," +
    "              M.COLUMN_NAME," +
    "              G.GEOMETRY_TYPE" +
    "     ) T4" +
    " WHERE T2.SDO_DIMNAME LIKE 'X'" +
    "   AND T3.SDO_DIMNAME LIKE 'Y'" +
    "   AND T1.OWNER = T4.OWNER" +
    "   AND T1.TABLE_NAME = T4.TABLE_NAME" +
    "   AND T1.COLUMN_NAME = T4.COLUMN_NAME";
    
    /**
     * Fill with four column names and then a table name, e.g. X, Y, X, Y and T. The result is one
     * row of MIN, MIN, MAX, MAX in the order the names were given. MIN and MAX ignore NULLs, so on
     * an empty table the single row holds four NULLs.
     */
    public final static String STATMENT_SELECT_ATTRBBOX_OF_THEME =
    "SELECT MIN(%s)," +
    "       MIN(%s)," +
    "       MAX(%s)," +
    "       MAX(%s)" +
    "   FROM %s";
    
    /**
     * Same as the plain theme extent, but the table slot sits inside parentheses. This lets a full
     * SELECT text stand in for the table.
     */
    public final static String STATMENT_SELECT_VATTRBBOX_OF_THEME =
    "SELECT MIN(%s)," +
    "       MIN(%s)," +
    "       MAX(%s)," +
    "       MAX(%s)" +
    "   FROM (%s)";
    
    /**
     * The sixth %s is a raw condition such as OBJECT_ID IN (1, 2, 3). Only rows that match it feed
     * the extent; if none match, all four values come back NULL.
     */
    public final static String STATMENT_SELECT_BOUNDING_BOX_FOR_OBJECTS_FROM_ATTRIBUTE_TABLE =
    "SELECT MIN(%s)," +
    "       MIN(%s)," +
    "       MAX(%s)," +
    "       MAX(%s)" +
    "  FROM %s WHERE %s";
    
    /**
     * Subselect form of the filtered extent: the fifth %s is a SELECT text rather than a table
     * name.
     */
    public final static String STATMENT_SELECT_BOUNDING_BOX_FOR_OBJECTS_FROM_ATTRIBUTE_TABLE_FROMSELECT =
    "SELECT MIN(%s)," +
    "       MIN(%s)," +
    "       MAX(%s)," +
    "       MAX(%s)" +
    "  FROM (%s) WHERE %s";

    /**
     * Placeholders in order: the geometry table, an attribute subselect, a condition, and the
     * attribute column compared with G.OBJECT_ID. The output order is ymin, xmin, ymax, xmax,
     * which is the reverse pairing of the geometry-only templates below. Code that reads by
     * position must follow this order. Objects without a matching attribute row are dropped by the
     * inner join.
     */
    public final static String STATMENT_SELECT_BOUNDING_BOX_FOR_OBJECTS_FROM_GEOMETRY_AND_ATTRIBUTE_TABLE_FROMSELECT_DC =
    "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin," +
    "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin," +
    "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax," +
    "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax" +
    "  FROM %s G, (%s) A WHERE (%s) " +
    "  AND (G.OBJECT_ID = A.%s)";

    /**
     * Same as the statement above, except the second %s is a table name rather than a subselect.
     * The output is still in y-first order.
     */
    public final static String STATMENT_SELECT_BOUNDING_BOX_FOR_OBJECTS_FROM_GEOMETRY_AND_ATTRIBUTE_TABLE_DC =
    "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin," +
    "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin," +
    "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax," +
    "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax" +
    "  FROM %s G, %s A WHERE (%s) " +
    "  AND (G.OBJECT_ID = A.%s)";

    /**
     * Extent over one geometry table limited by a condition, with output in x-first order. Rows
     * where any of the four mbr functions returns NULL are excluded as a whole. A row therefore
     * feeds all four aggregates or none, rather than, for example, only xmin.
     */
    public final static String STATMENT_SELECT_BOUNDINGBOX_FOR_OBJECTS_FROM_GEOMETRY_TABLE_DC =
    "SELECT MIN(dc_sdoquery.mbr_xmin(shape)) xmin," +
    "       MIN(dc_sdoquery.mbr_ymin(shape)) ymin," +
    "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax," +
    "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax" +
    "  FROM %s WHERE (%s)" +
    "   AND dc_sdoquery.mbr_xmin(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_ymin(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_xmax(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_ymax(shape) IS NOT NULL";
    
    /**
     * Whole-table extent with the same four NULL guards as above; the table name is the only
     * placeholder.
     */
    public final static String STATMENT_SELECT_BBOX_OF_THEME_DC =
    "SELECT MIN(dc_sdoquery.mbr_xmin(shape)) xmin," +
    "       MIN(dc_sdoquery.mbr_ymin(shape)) ymin," +
    "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax," +
    "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax" +
    "  FROM %s WHERE dc_sdoquery.mbr_xmin(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_ymin(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_xmax(shape) IS NOT NULL" +
    "   AND dc_sdoquery.mbr_ymax(shape) IS NOT NULL";

    /**
     * Placeholders: the select list, the table, then a condition. The table is aliased A, so both
     * the list and the condition can refer to A. columns.
     */
    public final static String STATMENT_SELECT_ATTRIBUTES_BY_OBJIDS =
    "SELECT %s FROM %s A WHERE (%s)";
    
    /**
     * Subselect form: the second %s is a SELECT text that is given the alias A.
     */
    public final static String STATMENT_SELECT_VATTRIBUTES_BY_OBJIDS =
    "SELECT %s FROM (%s) A WHERE (%s)";
    
    /**
     * Placeholders in order: the extra columns, the geometry table, the attribute subselect, the
     * condition, and the attribute column joined to G.OBJECT_ID. The extra-column list must not be
     * empty because it follows a comma. The parentheses around the condition keep an OR inside it,
     * such as A.X = 1 OR A.X = 2, bound together rather than bypassing the join test. Rows are
     * sorted by OBJECT_ID.
     */
    public final static String STATMENT_STATMENT_SELECT_OBJECTS_BY_OBJIDS =
    "SELECT G.OBJECT_ID," +
    " G.SHAPE, %s" +
    " FROM %s G," +
    " (%s) A" +
    " WHERE (%s)" +
    " AND (G.OBJECT_ID = A.%s) ORDER BY G.OBJECT_ID";
    
    /**
     * Geometry only, with no attribute join. The placeholders are the table and a condition, and
     * rows come sorted by OBJECT_ID.
     */
    public final static String STATMENT_SELECT_GEOMETRIES_BY_OBJIDS =
    "SELECT G.OBJECT_ID," +
    " G.SHAPE" +
    " FROM %s G" +
    " WHERE (%s) ORDER BY G.OBJECT_ID";
    
    
    /**
     * Registered with STATMENT_SELECT_RASTER_METADATA, whose slots use MessageFormat syntax.
     */
    public final static int KEY_VALUE_SELECT_RASTER_METADATA     = 310;
    
    /**
     * Registered with STATMENT_SELECT_RASTER_BY_TILEID, which mixes %s and %d slots.
     */
    public final static int KEY_VALUE_SELECT_RASTER_BY_TILEID = 600;
    
    public final static int KEY_VALUE_SELECT_TILEIDS_BY_BBOX   = 1310;
    /**
     * Registered with STATMENT_SELECT_TILEIDS, the form that takes a full table name.
     */
    public final static int KEY_VALUE_SELECT_TILEIDS        = 1320;
    
    /**
     * Registered with STATMENT_SELECT_LEGENDS, where the theme id is a MessageFormat {0,number,#}
     * slot. The next key uses a %s slot for the same comparison instead.
     */
    public final static int KEY_VALUE_SELECT_LEGENDS     = 1500;
    /**
     * Registered with the %s form of the legend-by-theme query.
     */
    public final static int KEY_VALUE_SELECT_LEGENDS_BY_THEMESID     = 1502;
    /**
     * Registered with STATMENT_SELECT_LEGENDS_BY_LEGENDID, which takes a %s id list.
     */
    public final static int KEY_VALUE_SELECT_LEGENDS_BY_LEGENDID     = 1503;
    
    /**
     * Registered with STATMENT_UPDATE_LINE_SYMBOL, which updates the GEO_PALETTE_LINE row.
     */
    public final static int KEY_VALUE_UPDATE_LINE_SYMBOL     = 1627;
    
    /**
     * Registered with STATMENT_SELECT_FILL_SYMBOLS, whose id list is a MessageFormat {0} slot.
     */
    public final static int KEY_VALUE_SELECT_FILL_SYMBOLS    = 1630;
    /**
     * Registered with the fill-symbol select that takes a free %s condition.
     */
    public final static int KEY_VALUE_SELECT_FILL_SYMBOLS_BY_SYMBOLID    = 1632;
    public final static int KEY_VALUE_INSERT_FILL_SYMBOL             = 1635;
    public final static int KEY_VALUE_UPDATE_FILL_SYMBOL     = 1637;
    
    public final static int KEY_VALUE_SELECT_SIMPLE_MARKER_SYMBOL    = 1640;
    public final static int KEY_VALUE_INSERT_MARKER_SYMBOL_SIMPLE    = 1645;
    public final static int KEY_VALUE_UPDATE_MARKER_SYMBOL_SIMPLE    = 1647;
    
    public final static int KEY_VALUE_SELECT_CHARACTER_MARKER_SYMBOL = 1650;
    public final static int KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER = 1655;
    /**
     * Registered with the five-column character insert that includes FONT_STYLE; the four-column
     * form stays under the key above.
     */
    public final static int KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER_NEW = 6655;
    
    public final static int KEY_VALUE_SELECT_IMAGE_MARKER_SYMBOL    = 1660;
    public final static int KEY_VALUE_INSERT_MARKER_SYMBOL_IMAGE     = 1665;
    public final static int KEY_VALUE_UPDATE_MARKER_SYMBOL_IMAGE     = 1667;
    
    public final static int KEY_VALUE_SELECT_SIMPLE_LINE_SYMBOL      = 1670;
    public final static int KEY_VALUE_INSERT_LINE_SYMBOL_SIMPLE      = 1675;
    public final static int KEY_VALUE_UPDATE_LINE_SYMBOL_SIMPLE      = 1677;
    
    public final static int KEY_VALUE_SELECT_SIMPLE_FILL_SYMBOL      = 1700;
    public final static int KEY_VALUE_INSERT_FILL_SYMBOL_SIMPLE      = 1705;
    public final static int KEY_VALUE_UPDATE_FILL_SYMBOL_SIMPLE      = 1707;
    
    /**
     * Registered with STATMENT_INSERT_NEW_TILE, the single-table insert without centre columns.
     */
    public final static int KEY_VALUE_INSERT_NEW_TILE     = 5100;
    
    /**
     * Registered with STATMENT_SELECT_ALL_OACTHEMES_V2, not with a constant of its own base name.
     */
    public static final int KEY_VALUE_SELECT_ALL_OACTHEMES  = 210;
    public static final int KEY_VALUE_SELECT_ALL_THEMEGROUPS  = 220;
    /**
     * Registered with STATMENT_SELECT_GEOMETRY_METADATA_V2, which takes FFC and OAC as
     * MessageFormat numbers.
     */
    public static final int KEY_VALUE_SELECT_GEOMETRY_METADATA_V2  = 302;
    /**
     * Registered with the bbox-by-ids select. Its slots run prefix, condition, then geometry id.
     */
    public static final int KEY_VALUE_SELECT_BBOXES_BY_OBJIDS_V2   = 712;
    /**
     * Registered with STATMENT_SELECT_OBJIDS_BY_BBOX_V2, which needs 30 format arguments: the
     * prefix, one %d, and 28 %.1f values.
     */
    public static final int KEY_VALUE_SELECT_OBJIDS_BY_BBOX_V2     = 1212;
    public static final int KEY_VALUE_SELECT_OBJIDS_V2             = 1222;
    /**
     * Registered with the tile-by-box query, which needs 31 format arguments: the prefix, two %d
     * ids, 16 %f values for the centre bands and 12 %f values for the bounds test.
     */
    public static final int KEY_VALUE_SELECT_TILEIDS_BY_BBOX_V2    = 1312;
    public static final int KEY_VALUE_SELECT_TILEIDS_V2            = 1322;
    /**
     * The three tile-insert keys split one tile write. The V2 key writes bounds and image into one
     * table. V2P1 writes the bounds row to prefix_BB, and V2P2 writes the image row to prefix_LR.
     */
    public static final int KEY_VALUE_INSERT_NEW_TILE_V2           = 5102;
    public static final int KEY_VALUE_INSERT_NEW_TILE_V2P1         = 5103;
    public static final int KEY_VALUE_INSERT_NEW_TILE_V2P2         = 5104;
    
    /**
     * Keys for adding raster metadata: the theme, geometry and pyramid-plane inserts below, plus
     * three MAX id queries.
     */
    public final static int KEY_VALUE_INSERT_GEO_TABLE_RASTER_ENTRY   = 70000;
    public final static int KEY_VALUE_INSERT_GEO_THEME_RASTER_ENTRY   = 70001;
    public final static int KEY_VALUE_INSERT_GEO_GEOMETRY_META_ENTRY  = 70002;
    public final static int KEY_VALUE_INSERT_GEO_PYRAMID_PLANES_ENTRY = 70003;
    public final static int KEY_VALUE_GET_MAX_TABLE_ID                = 70004;
    public final static int KEY_VALUE_GET_MAX_THEME_ID                = 70005;
    public final static int KEY_VALUE_GET_MAX_GEOMETRY_ID             = 70006;
    
    /**
     * MAX over an empty table returns one row holding NULL, not zero rows. A reader must handle
     * that NULL.
     */
    public final static String STATMENT_GET_MAX_GEOMETRY_ID =
            "SELECT max(geometry_id) from geo_geometry_meta";
    
    /**
     * Same NULL-on-empty rule as the geometry id query.
     */
    public final static String STATMENT_GET_MAX_THEME_ID =
            "SELECT max(themes_id) from geo_themes";
    
    /**
     * Same NULL-on-empty rule as the geometry id query.
     */
    public final static String STATMENT_GET_MAX_TABLE_ID =
            "SELECT max(table_id) from geo_table";
    
    /**
     * Ten JDBC parameters in column order. GEOMETRY_ID, FFC and OAC are the values that
     * STATMENT_SELECT_RASTER_METADATA later filters on, and it returns the planes sorted by
     * PLANE_ID.
     */
    public final static String STATMENT_INSERT_GEO_PYRAMID_PLANES_ENTRY =
            "INSERT INTO GEO_PYRAMIDPLANES (PLANE_ID, MIN_SCALE, MAX_SCALE, REDUCTION_FACTOR, " +
            "TILESIZE_NORTHING, TILESIZE_EASTING, COLOR, GEOMETRY_ID, FFC, OAC) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Eleven parameters in column order. The SDO and geometry-column queries consider only rows
     * with LOCATION_TYPE 1 and a non-NULL GEODATENTAB that is not GEOMETRY, SHAPE or IMAGE_DATA.
     */
    public final static String STATMENT_INSERT_GEO_GEOMETRY_META_ENTRY =
            "INSERT INTO GEO_GEOMETRY_META (FFC, OAC, GEOMETRY_ID, GEOMETRY_NAME, GEOMETRY_TYPE, MIN_SCALE, MAX_SCALE, " +
            "BASE_SCALE, LOCATION_TYPE, GEODATENTAB, LONG_TRANSACTION) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Six parameters in column order. LEGEND_ID is not among the columns written.
     */
    public final static String STATMENT_INSERT_GEO_THEME_RASTER_ENTRY =
            "INSERT INTO GEO_THEMES (THEMES_ID, FFC, OAC, VIEW_ID, NAME, GROUP_ID) " +
            "VALUES (?, ?, ?, ?, ?, ?)";
    
    /**
     * %s is a table prefix, so TILES targets TILES_LR. The row is keyed by the same four ids as
     * the matching _BB row written by V2P1.
     */
    public final static String STATMENT_INSERT_NEW_TILE_V2P2 =
            "INSERT INTO %s_LR (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID, " +
            "IMAGE_DATA) VALUES (?, ?, ?, ?, ?)";
    /**
     * Writes the tile's centre, corners, size and format, without the image, into prefix_BB. The
     * V2 tile and object queries read CENTER_, LL_ and UR_ columns from this table.
     */
    public final static String STATMENT_INSERT_NEW_TILE_V2P1 =
            "INSERT INTO %s_BB (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID, " +
            "CENTER_NORTHING, CENTER_EASTING, LL_NORTHING, LL_EASTING, " +
            "UR_NORTHING, UR_EASTING, NUM_ROWS, NUM_COLUMNS, GRAYLEVELS, " +
            "IMAGE_FORMAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Single-table form with both the centre columns and IMAGE_DATA, fifteen parameters in all.
     */
    public final static String STATMENT_INSERT_NEW_TILE_V2 =
            "INSERT INTO %s (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID, " +
            "CENTER_NORTHING, CENTER_EASTING, LL_NORTHING, LL_EASTING, " +
            "UR_NORTHING, UR_EASTING, NUM_ROWS, NUM_COLUMNS, GRAYLEVELS, " +
            "IMAGE_FORMAT, IMAGE_DATA) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Single-table form without the CENTER columns: thirteen parameters, and %s is the whole table
     * name rather than a prefix.
     */
    public final static String STATMENT_INSERT_NEW_TILE = 
            "INSERT INTO %s (OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID, LL_NORTHING, LL_EASTING, UR_NORTHING, UR_EASTING, NUM_ROWS, NUM_COLUMNS, GRAYLEVELS, IMAGE_FORMAT, IMAGE_DATA) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Update pattern shared by the symbol tables. The leading parameters are the new values,
     * including the key columns; the last two are the current SYMBOL_ID and SYMBOL_LAYER_ID. A row
     * can therefore move to new keys; passing the same ids twice keeps them.
     */
    public final static String STATMENT_UPDATE_FILL_SYMBOL_SIMPLE =
            "UPDATE GEO_FILL_SIMPLE SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "FILL_SIMPLE_STYLE = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Three parameters in column order.
     */
    public final static String STATMENT_INSERT_FILL_SYMBOL_SIMPLE =
            "INSERT INTO GEO_FILL_SIMPLE (SYMBOL_ID, SYMBOL_LAYER_ID, FILL_SIMPLE_STYLE) VALUES (?,?,?)";
    
    /**
     * Five new values followed by the two current keys, seven parameters in all.
     */
    public final static String STATMENT_UPDATE_FILL_SYMBOL =
            "UPDATE GEO_PALETTE_FILL SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "FILL_TYPE = ?," +
            "OUTLINE_SYMBOL_ID = ?," +
            "COLOR = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Five parameters in column order.
     */
    public final static String STATMENT_INSERT_FILL_SYMBOL =
            "INSERT INTO GEO_PALETTE_FILL (SYMBOL_ID, SYMBOL_LAYER_ID, FILL_TYPE, OUTLINE_SYMBOL_ID, COLOR) VALUES (?,?,?,?,?)";
    
    /**
     * (+) is Oracle's outer-join mark on S. Every palette row is returned even without a
     * GEO_FILL_SIMPLE row, and FILL_SIMPLE_STYLE is then NULL. %s is a condition on B, e.g.
     * B.SYMBOL_ID = 5. Sorting by symbol then layer keeps each symbol's layers together and in
     * order.
     */
    public final static String STATMENT_SELECT_FILL_SYMBOLS_BY_SYMBOLID =
            "SELECT B.SYMBOL_ID," +
            " B.SYMBOL_LAYER_ID," +
            " B.FILL_TYPE," +
            " B.COLOR," +
            " B.OUTLINE_SYMBOL_ID," +
            " S.FILL_SIMPLE_STYLE" +
            " FROM GEO_PALETTE_FILL B," +
            " GEO_FILL_SIMPLE S" +
            " WHERE (%s) AND" +
            " ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)))" +
            " ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
    
    /**
     * Same query with a MessageFormat {0} inside IN. MessageFormat groups digits when given a
     * number (1234 becomes 1,234), so pass a preformatted text such as 3,7,9. The list must hold
     * at least one id, since IN () is not valid SQL.
     */
    public final static String STATMENT_SELECT_FILL_SYMBOLS =
            "SELECT B.SYMBOL_ID," +
            " B.SYMBOL_LAYER_ID," +
            " B.FILL_TYPE," +
            " B.COLOR," +
            " B.OUTLINE_SYMBOL_ID," +
            " S.FILL_SIMPLE_STYLE" +
            " FROM GEO_PALETTE_FILL B," +
            " GEO_FILL_SIMPLE S" +
            " WHERE B.SYMBOL_ID IN ({0}) AND" +
            " ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)))" +
            " ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
    
    /**
     * Three new values followed by the two current keys.
     */
    public final static String STATMENT_UPDATE_LINE_SYMBOL_SIMPLE =
            "UPDATE GEO_LINE_SIMPLE SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "LINE_SIMPLE_STYLE = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Three parameters in column order.
     */
    public final static String STATMENT_INSERT_LINE_SYMBOL_SIMPLE =
            "INSERT INTO GEO_LINE_SIMPLE (SYMBOL_ID, SYMBOL_LAYER_ID, LINE_SIMPLE_STYLE) VALUES (?,?,?)";
    
    /**
     * Five new values followed by the two current keys, seven parameters in all.
     */
    public final static String STATMENT_UPDATE_LINE_SYMBOL =
            "UPDATE GEO_PALETTE_LINE SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "LINE_TYPE = ?," +
            "WIDTH = ?," +
            "COLOR = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Five parameters in column order.
     */
    public final static String STATMENT_INSERT_LINE_SYMBOL =
            "INSERT INTO GEO_PALETTE_LINE (SYMBOL_ID, SYMBOL_LAYER_ID, LINE_TYPE, WIDTH, COLOR) VALUES (?,?,?,?,?)";
    
    /**
     * Outer-joins GEO_LINE_SIMPLE in the same way as the fill select. Rows are sorted by symbol
     * and layer, and LINE_SIMPLE_STYLE is NULL where no simple row exists.
     */
    public final static String STATMENT_SELECT_LINE_SYMBOLS_BY_SYMBOLID =
            "SELECT B.SYMBOL_ID," +
            " B.SYMBOL_LAYER_ID," +
            " B.LINE_TYPE," +
            " B.COLOR," +
            " B.WIDTH," +
            " S.LINE_SIMPLE_STYLE" +
            " FROM GEO_PALETTE_LINE B," +
            " GEO_LINE_SIMPLE S" +
            " WHERE (%s) AND" +
            " ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)))" +
            " ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
    
    
    /**
     * Six parameters: four new values, then the current SYMBOL_ID and SYMBOL_LAYER_ID.
     */
    public final static String STATMENT_UPDATE_MARKER_SYMBOL_IMAGE =
            "UPDATE GEO_MARKER_PICTURE SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "MARKER_PICTURE_TYPE = ?," +
            "PICTURE = ? " +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Four parameters in column order.
     */
    public final static String STATMENT_INSERT_MARKER_SYMBOL_IMAGE =
            "INSERT INTO GEO_MARKER_PICTURE (SYMBOL_ID, SYMBOL_LAYER_ID, MARKER_PICTURE_TYPE, PICTURE) VALUES (?,?,?,?)";
    
    
    /**
     * Five parameters, with FONT_STYLE as the fifth.
     */
    public final static String STATMENT_INSERT_MARKER_SYMBOL_CHARACTER_NEW =
            "INSERT INTO GEO_MARKER_CHARACTER (SYMBOL_ID, SYMBOL_LAYER_ID, CHARACTER_INDEX, FONT_NAME, FONT_STYLE) VALUES (?,?,?,?,?)";
    
    /**
     * Four parameters, without FONT_STYLE.
     */
    public final static String STATMENT_INSERT_MARKER_SYMBOL_CHARACTER =
            "INSERT INTO GEO_MARKER_CHARACTER (SYMBOL_ID, SYMBOL_LAYER_ID, CHARACTER_INDEX, FONT_NAME) VALUES (?,?,?,?)";
    
    /**
     * Three new values followed by the two current keys.
     */
    public final static String STATMENT_UPDATE_MARKER_SYMBOL_SIMPLE =
            "UPDATE GEO_MARKER_SIMPLE SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "MARKER_SIMPLE_STYLE = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Three parameters in column order.
     */
    public final static String STATMENT_INSERT_MARKER_SYMBOL_SIMPLE =
            "INSERT INTO GEO_MARKER_SIMPLE (SYMBOL_ID, SYMBOL_LAYER_ID, MARKER_SIMPLE_STYLE) VALUES (?,?,?)";
    
    
    /**
     * Six new values followed by the two current keys, eight parameters in all.
     */
    public final static String STATMENT_UPDATE_MARKER_SYMBOL =
            "UPDATE GEO_PALETTE_MARKER SET SYMBOL_ID = ?," +
            "SYMBOL_LAYER_ID = ?," +
            "MARKER_TYPE = ?," +
            "ANGLE = ?," +
            "MARKER_SIZE = ?," +
            "COLOR = ?" +
            "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    
    /**
     * Six parameters in column order.
     */
    public final static String STATMENT_INSERT_MARKER_SYMBOL =
            "INSERT INTO GEO_PALETTE_MARKER (SYMBOL_ID, SYMBOL_LAYER_ID, MARKER_TYPE, ANGLE, MARKER_SIZE, COLOR) VALUES (?,?,?,?,?,?)";
    
    /**
     * Outer-joins three detail tables to each palette marker. Columns from a detail table with no
     * matching row come back NULL. If a detail table holds several rows for one symbol and layer,
     * the palette row repeats once per combination. FONT_STYLE is the tenth column here.
     */
    public final static String STATMENT_SELECT_MARKER_SYMBOLS_BY_SYMBOLID_NEW =
            "SELECT B.SYMBOL_ID," +
            " B.SYMBOL_LAYER_ID," +
            " B.MARKER_TYPE," +
            " B.COLOR," +
            " B.MARKER_SIZE," +
            " B.ANGLE," +
            " S.MARKER_SIMPLE_STYLE," +
            " C.CHARACTER_INDEX," +
            " C.FONT_NAME," +
            " C.FONT_STYLE," +
            " I.MARKER_PICTURE_TYPE," +
            " I.PICTURE" +
            " FROM GEO_PALETTE_MARKER B," +
            " GEO_MARKER_SIMPLE S," +
            " GEO_MARKER_CHARACTER C," +
            " GEO_MARKER_PICTURE I" +
            " WHERE (%s) AND" +
            " ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)) AND" +
            " (B.SYMBOL_ID = C.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = C.SYMBOL_LAYER_ID(+)) AND" +
            " (B.SYMBOL_ID = I.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = I.SYMBOL_LAYER_ID(+)))" +
            " ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
    
    /**
     * Same query without FONT_STYLE, so MARKER_PICTURE_TYPE is the tenth column here but the
     * eleventh in the form above. Readers that go by index must match the form they run.
     */
    public final static String STATMENT_SELECT_MARKER_SYMBOLS_BY_SYMBOLID =
            "SELECT B.SYMBOL_ID," +
            " B.SYMBOL_LAYER_ID," +
            " B.MARKER_TYPE," +
            " B.COLOR," +
            " B.MARKER_SIZE," +
            " B.ANGLE," +
            " S.MARKER_SIMPLE_STYLE," +
            " C.CHARACTER_INDEX," +
            " C.FONT_NAME," +
            " I.MARKER_PICTURE_TYPE," +
            " I.PICTURE" +
            " FROM GEO_PALETTE_MARKER B," +
            " GEO_MARKER_SIMPLE S," +
            " GEO_MARKER_CHARACTER C," +
            " GEO_MARKER_PICTURE I" +
            " WHERE (%s) AND" +
            " ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)) AND" +
            " (B.SYMBOL_ID = C.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = C.SYMBOL_LAYER_ID(+)) AND" +
            " (B.SYMBOL_ID = I.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = I.SYMBOL_LAYER_ID(+)))" +
            " ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";

    /**
     * Four new values followed by the current SYMBOL_ID. GROUP_ID is written on insert but is not
     * changed here.
     */
    public final static String STATMENT_UPDATE_SYMBOL =
            "UPDATE GEO_SYMBOL SET SYMBOL_ID = ?," +
            "NAME = ?," +
            "DESCRIPTION = ?," +
            "PALETTE_TYPE = ?" +
            "WHERE SYMBOL_ID = ?";
    
    /**
     * Five parameters; GROUP_ID comes last.
     */
    public final static String STATMENT_INSERT_SYMBOL =
            "INSERT INTO GEO_SYMBOL (SYMBOL_ID, NAME, DESCRIPTION, PALETTE_TYPE, GROUP_ID) VALUES (?,?,?,?,?)";
    
    /**
     * Each run draws and consumes the next sequence value, even if the insert that follows fails,
     * so ids can have gaps.
     */
    public final static String STATMENT_SELECT_SYMBOL_SEQ_NEXTVAL =
            "SELECT GEO_SYMBOL_SEQ.NEXTVAL from dual";
    
    /**
     * %s is a condition on alias B, e.g. B.SYMBOL_ID IN (2, 4).
     */
    public final static String STATMENT_SELECT_SYMBOLS_BY_SYMBOLID =
            "SELECT B.SYMBOL_ID," +
            " B.NAME," +
            " B.DESCRIPTION," +
            " B.PALETTE_TYPE" +
            " FROM GEO_SYMBOL B" +
            " WHERE (%s)";
    
    /****************************  Renderers *********************************/
    
    public final static String STATMENT_INSERT_LEGEND_CLASSES_INTERVAL_NEW =
            "INSERT INTO GEO_RENDERER_CLASSBREAKS (LEGEND_ID, CLASS_NUMBER, " +
            "LABEL, DESCRIPTION, MIN_VALUE, MAX_VALUE, SYMBOL_SIZE, COLOR, " +
            "MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID, INTERVAL_TYPE) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Eleven parameters, without INTERVAL_TYPE.
     */
    public final static String STATMENT_INSERT_LEGEND_CLASSES_INTERVAL =
            "INSERT INTO GEO_RENDERER_CLASSBREAKS (LEGEND_ID, CLASS_NUMBER, " +
            "LABEL, DESCRIPTION, MIN_VALUE, MAX_VALUE, SYMBOL_SIZE, COLOR, " +
            "MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * to_char with the EEEE mask returns MIN_VALUE and MAX_VALUE as text in scientific notation,
     * e.g. 1234.5 as 1.2345...E+03. Readers get a string, not a number. COLOR comes before
     * SYMBOL_SIZE in this select, the reverse of the insert order.
     */
    public final static String STATMENT_SELECT_LEGEND_CLASSES_INTERVAL_BY_LEGENDID_NEW =
            "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, to_char(MIN_VALUE,'9.9999999999999999999999EEEE'), to_char(MAX_VALUE,'9.9999999999999999999999EEEE'), " +
            "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID, INTERVAL_TYPE " +
            "FROM GEO_RENDERER_CLASSBREAKS " +
            "WHERE LEGEND_ID = ? ORDER BY CLASS_NUMBER";
    
    /**
     * Same select without INTERVAL_TYPE, so it returns ten columns rather than eleven.
     */
    public final static String STATMENT_SELECT_LEGEND_CLASSES_INTERVAL_BY_LEGENDID =
            "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, to_char(MIN_VALUE,'9.9999999999999999999999EEEE'), to_char(MAX_VALUE,'9.9999999999999999999999EEEE'), " +
            "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID " +
            "FROM GEO_RENDERER_CLASSBREAKS " +
            "WHERE LEGEND_ID = ? ORDER BY CLASS_NUMBER";
    
    /**
     * Ten parameters; VALUE holds the single class value in place of a min/max range.
     */
    public final static String STATMENT_INSERT_LEGEND_CLASSES_UNIQUEVALUE =
            "INSERT INTO GEO_RENDERER_UNIQUEVALUE (LEGEND_ID, CLASS_NUMBER, " +
            "LABEL, DESCRIPTION, VALUE, SYMBOL_SIZE, COLOR, " +
            "MARKER_SYMBOL_ID,LINE_SYMBOL_ID, FILL_SYMBOL_ID) VALUES (?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * As with the class-break selects, COLOR is returned before SYMBOL_SIZE. Rows are sorted by
     * CLASS_NUMBER.
     */
    public final static String STATMENT_SELECT_LEGEND_CLASSES_UNIQUEVALUE_BY_LEGEND_ID =
            "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, VALUE, " +
            "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID " +
            "FROM GEO_RENDERER_UNIQUEVALUE " +
            "WHERE LEGEND_ID = ? ORDER BY CLASS_NUMBER";
    
    /**
     * Eight parameters; there is no class number because a legend of this kind has one row.
     */
    public final static String STATMENT_INSERT_LEGEND_CLASS_SINGLESYMBOL =
            "INSERT INTO GEO_RENDERER_SIMPLE (LEGEND_ID, LABEL, DESCRIPTION, " +
            "SYMBOL_SIZE, COLOR, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID) "+
            "VALUES (?,?,?,?,?,?,?,?)";
    
    /**
     * Reads the single row for one LEGEND_ID, bound as the only parameter.
     */
    public final static String STATMENT_SELECT_LEGEND_CLASS_SINGLESYMBOL_BY_LEGENDID =
            "SELECT LABEL, DESCRIPTION, COLOR, " +
            "SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID " +
            "FROM GEO_RENDERER_SIMPLE " +
            "WHERE LEGEND_ID = ?";
    
    /**
     * Eleven new values followed by the current LEGEND_ID, twelve parameters in all. GROUP_ID is
     * left unchanged.
     */
    public final static String STATMENT_UPDATE_LEGEND =
            "UPDATE GEO_LEGEND SET LEGEND_ID = ?," +
            "NAME = ?," +
            "DESCRIPTION = ?," +
            "RENDERER_FIELD = ?," +
            "RENDERER_TYPE = ?," +
            "REFERENCESCALE = ?," +
            "SYMBOL_SIZE_FIELD = ?," +
            "SYMBOL_ROTATION_FIELD = ?," +
            "NULL_MARKER_SYMBOL_ID = ?," +
            "NULL_LINE_SYMBOL_ID = ?," +
            "NULL_FILL_SYMBOL_ID = ?" +
            "WHERE LEGEND_ID = ?";
    
    
    /**
     * Twelve parameters; GROUP_ID comes last.
     */
    public final static String STATMENT_INSERT_LEGEND =
            "INSERT INTO GEO_LEGEND (LEGEND_ID, NAME, DESCRIPTION, " +
            "RENDERER_FIELD, RENDERER_TYPE, REFERENCESCALE, " +
            "SYMBOL_SIZE_FIELD, SYMBOL_ROTATION_FIELD, " +
            "NULL_MARKER_SYMBOL_ID, NULL_LINE_SYMBOL_ID, NULL_FILL_SYMBOL_ID, GROUP_ID) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Each run consumes a sequence value, as with the symbol sequence.
     */
    public final static String STATMENT_SELECT_LEGEND_SEQ_NEXTVAL =
            "SELECT GEO_LEGEND_SEQ.NEXTVAL from dual";
    
    /**
     * %s takes a comma-separated id list, e.g. 4, 8.
     */
    public final static String STATMENT_SELECT_LEGENDS_BY_LEGENDID =
            "SELECT LEGEND_ID," +
            " NAME," +
            " DESCRIPTION," +
            " RENDERER_FIELD," +
            " RENDERER_TYPE," +
            " REFERENCESCALE," +
            " SYMBOL_SIZE_FIELD," +
            " SYMBOL_ROTATION_FIELD," +
            " NULL_MARKER_SYMBOL_ID," +
            " NULL_LINE_SYMBOL_ID," +
            " NULL_FILL_SYMBOL_ID " +
            "FROM GEO_LEGEND " +
            "WHERE LEGEND_ID IN (%s)";
    
    
    /**
     * MessageFormat variant of the list form. Pass the ids as a preformatted text so no digit
     * grouping is inserted.
     */
    public final static String STATMENT_SELECT_LEGENDS_BY_IDS =
            "SELECT LEGEND_ID," +
            " NAME," +
            " DESCRIPTION," +
            " RENDERER_FIELD," +
            " RENDERER_TYPE," +
            " REFERENCESCALE," +
            " SYMBOL_SIZE_FIELD," +
            " SYMBOL_ROTATION_FIELD," +
            " NULL_MARKER_SYMBOL_ID," +
            " NULL_LINE_SYMBOL_ID," +
            " NULL_FILL_SYMBOL_ID " +
            "FROM GEO_LEGEND " +
            "WHERE LEGEND_ID IN ({0})";
    
    /**
     * %s comes straight after THEMES_ID =, so it must be a single number as text. A theme whose
     * LEGEND_ID matches no GEO_LEGEND row yields no row.
     */
    public final static String STATMENT_SELECT_LEGENDS_BY_THEMESID =
            "SELECT L.LEGEND_ID," +
            " L.NAME," +
            " L.DESCRIPTION," +
            " L.RENDERER_FIELD," +
            " L.RENDERER_TYPE," +
            " L.REFERENCESCALE," +
            " L.SYMBOL_SIZE_FIELD," +
            " L.SYMBOL_ROTATION_FIELD," +
            " L.NULL_MARKER_SYMBOL_ID," +
            " L.NULL_LINE_SYMBOL_ID," +
            " L.NULL_FILL_SYMBOL_ID " +
            "FROM GEO_THEMES T, GEO_LEGEND L " +
            "WHERE (T.THEMES_ID = %s) AND " +
            "(L.LEGEND_ID = T.LEGEND_ID)";
    
    /**
     * {0,number,#} formats a number with no grouping and no fraction, e.g. 12345 stays 12345
     * rather than 12,345.
     */
    public final static String STATMENT_SELECT_LEGENDS =
            "SELECT L.LEGEND_ID," +
            " L.NAME," +
            " L.DESCRIPTION," +
            " L.RENDERER_FIELD," +
            " L.RENDERER_TYPE," +
            " L.REFERENCESCALE," +
            " L.SYMBOL_SIZE_FIELD," +
            " L.SYMBOL_ROTATION_FIELD," +
            " L.NULL_MARKER_SYMBOL_ID," +
            " L.NULL_LINE_SYMBOL_ID," +
            " L.NULL_FILL_SYMBOL_ID " +
            "FROM GEO_THEMES T, GEO_LEGEND L " +
            "WHERE (T.THEMES_ID = {0,number,#}) AND " +
            "(L.LEGEND_ID = T.LEGEND_ID)";
    
    /* Tiles whose centre lies in the requested area (or in one of the offset bands) and whose bounds intersect it */
    public final static String STATMENT_SELECT_TILEIDS_BY_BBOX_V2 =
    "SELECT OBJECT_ID, TILE_ID FROM (" +
    "SELECT * FROM %s_BB WHERE" +
    " (GEOMETRY_ID = %d)" +
    " AND (PLANE_ID = %d)" +
    " AND (((CENTER_NORTHING BETWEEN (%f-50) AND (%f+50))" +
    " AND (CENTER_EASTING BETWEEN (%f-50) AND (%f+50)))" +
    " OR ((CENTER_NORTHING BETWEEN (%f+10000000-500) AND (%f+10000000+500))" +
    " AND (CENTER_EASTING BETWEEN (%f+10000000-500) AND (%f+10000000+500)))" +
    " OR ((CENTER_NORTHING BETWEEN (%f+20000000-5000) AND (%f+20000000+5000))" +
    " AND (CENTER_EASTING BETWEEN (%f+20000000-5000) AND (%f+20000000+5000)))" +
    " OR ((CENTER_NORTHING BETWEEN (%f+30000000-50000) AND (%f+30000000+50000))" +
    " AND (CENTER_EASTING BETWEEN (%f+30000000-50000) AND (%f+30000000+50000)))" +
    " OR (CENTER_NORTHING > 40000000)" +
    ")) WHERE ( " +
    "(((LL_EASTING <= %f) AND " +
    " ((LL_EASTING >= %f) OR (UR_EASTING >= %f)))" +
    " OR ((UR_EASTING >= %f) AND " +
    " ((LL_EASTING <= %f) OR (UR_EASTING <= %f))))" +
    " AND (((LL_NORTHING <= %f) AND " +
    " ((LL_NORTHING >= %f) OR (UR_NORTHING >= %f)))" +
    " OR ((UR_NORTHING >= %f) AND " +
    " ((LL_NORTHING <= %f) OR (UR_NORTHING <= %f))))" +
    " )" +
    " ORDER BY OBJECT_ID";
    
    /**
     * Unfiltered tile list for one geometry and plane from prefix_BB, sorted by OBJECT_ID.
     */
    public final static String STATMENT_SELECT_TILEIDS_V2 =
    "SELECT OBJECT_ID, TILE_ID FROM %s_BB WHERE (GEOMETRY_ID = %d) AND (PLANE_ID = %d) ORDER BY OBJECT_ID";
    
    /**
     * Same list from a table named in full rather than by prefix.
     */
    public final static String STATMENT_SELECT_TILEIDS =
    "SELECT OBJECT_ID, TILE_ID FROM %s WHERE (GEOMETRY_ID = %d) AND (PLANE_ID = %d) ORDER BY OBJECT_ID";
    
    /**
     * Placeholders: the select list, a subselect, and a condition.
     */
    public final static String STATMENT_SELECT_VATTROBJIDS_BY_BBOX =
    "SELECT %s FROM (%s) WHERE (%s)";
    
    /**
     * Placeholders: the select list, a table name, and a condition.
     */
    public final static String STATMENT_SELECT_ATTROBJIDS_BY_BBOX =
    "SELECT %s FROM %s WHERE (%s)";
    
    /**
     * Unfiltered form: the select list and a subselect.
     */
    public final static String STATMENT_SELECT_VATTROBJIDS =
    "SELECT %s FROM (%s)";
    
    /**
     * Unfiltered form: the select list and a table name.
     */
    public final static String STATMENT_SELECT_ATTROBJIDS =
    "SELECT %s FROM %s";
    
    /**
     * The inner select keeps rows of one geometry whose centre lies within 50 of the first value
     * pair, or within 500, 5000 or 50000 of the next pairs after adding 10000000, 20000000 or
     * 30000000. Any row with CENTER_NORTHING above 40000000 passes without other tests. For
     * example, a northing of 5000000.0 in the first pair admits centres 4999950 to 5000050. The
     * outer test then checks six easting values and six northing values against LL_ and UR_.
     * Unlike the tile form, there is no PLANE_ID filter and no ordering. %.1f rounds each value to
     * one decimal.
     */
    public final static String STATMENT_SELECT_OBJIDS_BY_BBOX_V2 =
            "SELECT OBJECT_ID FROM (" +
            "SELECT * FROM %s_BB WHERE" +
            " (GEOMETRY_ID = %d)" +
            " AND (((CENTER_NORTHING BETWEEN (%.1f-50) AND (%.1f+50))" +
            " AND (CENTER_EASTING BETWEEN (%.1f-50) AND (%.1f+50)))" +
            " OR ((CENTER_NORTHING BETWEEN (%.1f+10000000-500) AND (%.1f+10000000+500))" +
            " AND (CENTER_EASTING BETWEEN (%.1f+10000000-500) AND (%.1f+10000000+500)))" +
            " OR ((CENTER_NORTHING BETWEEN (%.1f+20000000-5000) AND (%.1f+20000000+5000))" +
            " AND (CENTER_EASTING BETWEEN (%.1f+20000000-5000) AND (%.1f+20000000+5000)))" +
            " OR ((CENTER_NORTHING BETWEEN (%.1f+30000000-50000) AND (%.1f+30000000+50000))" +
            " AND (CENTER_EASTING BETWEEN (%.1f+30000000-50000) AND (%.1f+30000000+50000)))" +
            " OR (CENTER_NORTHING > 40000000)" +
            ")) WHERE ( " +
            "(((LL_EASTING <= %.1f) AND " +
            " ((LL_EASTING >= %.1f) OR (UR_EASTING >= %.1f)))" +
            " OR ((UR_EASTING >= %.1f) AND " +
            " ((LL_EASTING <= %.1f) OR (UR_EASTING <= %.1f))))" +
            " AND (((LL_NORTHING <= %.1f) AND " +
            " ((LL_NORTHING >= %.1f) OR (UR_NORTHING >= %.1f)))" +
            " OR ((UR_NORTHING >= %.1f) AND " +
            " ((LL_NORTHING <= %.1f) OR (UR_NORTHING <= %.1f))))" +
            " )";
    
    
    /**
     * All object ids of one geometry from prefix_BB, unsorted.
     */
    public final static String STATMENT_SELECT_OBJIDS_V2 =
    "SELECT OBJECT_ID FROM %s_BB WHERE (GEOMETRY_ID = %d)";
    
    /**
     * The placeholder order is prefix, a condition on G such as G.OBJECT_ID IN (1, 2), then the %d
     * geometry id. The condition comes before the id.
     */
    public final static String STATMENT_SELECT_BBOXES_BY_OBJIDS_V2 =
    "SELECT G.OBJECT_ID, G.LL_NORTHING, G.LL_EASTING, G.UR_NORTHING, G.UR_EASTING FROM %s_BB G WHERE (%s) AND (G.GEOMETRY_ID = %d)";
    
    /**
     * Slots: the table, three %d ids, then a %s tile list such as 3, 4, 7. The columns match those
     * written by STATMENT_INSERT_NEW_TILE.
     */
    public final static String STATMENT_SELECT_RASTER_BY_TILEID =
            "SELECT OBJECT_ID, GEOMETRY_ID, PLANE_ID, TILE_ID, LL_NORTHING, LL_EASTING, " +
            "UR_NORTHING, UR_EASTING, NUM_ROWS, NUM_COLUMNS, GRAYLEVELS, IMAGE_FORMAT, IMAGE_DATA FROM %s " +
            "WHERE (OBJECT_ID = %d) AND (GEOMETRY_ID = %d) AND (PLANE_ID = %d) AND (TILE_ID IN (%s))";
    /**
     * Folds FFC and OAC into one number: FFC 12 and OAC 345 give 1200000345. The alias is quoted
     * because it contains a hyphen. Distinct pairs stay distinct only while OAC lies between 0 and
     * 99999999.
     */
    public final static String STATMENT_SELECT_RASTER_METADATA =
            "SELECT FFC*100000000+OAC AS \"RIPS-OAC\", PLANE_ID, MIN_SCALE, MAX_SCALE, REDUCTION_FACTOR, " +
            "TILESIZE_NORTHING, TILESIZE_EASTING, COLOR FROM GEO_PYRAMIDPLANES " +
            "WHERE (FFC = {0,number,#}) AND (OAC = {1,number,#}) AND (GEOMETRY_ID = {2,number,#}) ORDER BY PLANE_ID";
    /**
     * Uses the same combined RIPS-OAC column as the raster metadata select, filtered by FFC and
     * OAC as unformatted numbers.
     */
    public final static String STATMENT_SELECT_GEOMETRY_METADATA_V2 =
            "SELECT FFC*100000000+OAC AS \"RIPS-OAC\", GEOMETRY_ID, GEOMETRY_NAME, GEOMETRY_TYPE, " +
            "GEODATENTAB, OBJECT_ID_ATTRIBUTE, MIN_SCALE, MAX_SCALE, BASE_SCALE, LOCATION_TYPE, LOCATION " +
            "FROM GEO_GEOMETRY_META WHERE (FFC = {0,number,#}) AND (OAC = {1,number,#})";
    
    /* statments */
    
    public final static String STATMENT_SELECT_ALL_THEMEGROUPS =
    "SELECT GROUP_ID, PARENT_GROUP_ID, GROUP_TEXT, SORTIERUNG FROM GEO_THEMES_HIERARCHY";
    
    /**
     * Only object types that have a GEODATENTAB are listed. The count query below uses the same
     * filter, so the count equals the number of rows returned here.
     */
    public final static String STATMENT_SELECT_ALL_OACTHEMES_V2 =
    "SELECT FFC, OAC, LANGNAME, SACHDATENTAB, SPALTENNAME, UDK_NR FROM UIS.UIS_OBJEKTART WHERE GEODATENTAB is not null";
    
    public final static String STATMENT_SELECT_COUNT_OAC_THEME_NUMBER =
    "SELECT COUNT(*) FROM UIS.UIS_OBJEKTART WHERE GEODATENTAB is not null";
    
    /**
     * COUNT(NAME) skips rows whose NAME is NULL, so it can be lower than the table's row count.
     */
    public final static String STATMENT_SELECT_COUNT_THEME_NUMBER =
    "SELECT COUNT(NAME) FROM GEO_THEMES";
    
    /**
     * T is inner-joined to O on FFC and OAC and to J on VIEW_ID, so a theme missing either partner
     * is left out. L is outer-joined, so the label columns are NULL where no label exists.
     */
    public final static String STATMENT_SELECT_ALL_THEMES =
    "SELECT T.FFC, T.OAC, T.VIEW_ID, T.THEMES_ID, T.GROUP_ID, T.NAME, T.SORTIERUNG, J.DESCRIPTION, J.SQLSELECT, J.SQLFROM, J.SQLWHERE, J.JOIN_ATTRIBUTE, O.UDK_NR, L.LABEL_TEXT_ATTRIBUTE, L.LABEL_DESC FROM GEO_THEMES T, GEO_JOINED_TABLES J, UIS.UIS_OBJEKTART O, GEO_LABEL L WHERE (T.FFC = O.FFC) AND (T.OAC = O.OAC) AND (T.VIEW_ID = J.VIEW_ID) AND (J.VIEW_ID = L.VIEW_ID(+))";
    
    /**
     * DISTINCT returns each type and table pair once. The filter matches the T4 subquery of the
     * SDO bounding-box query.
     */
    public static final String STATMENT_SELECT_GEOMETRY_COLUMN_METADATA =
          "SELECT DISTINCT GEOMETRY_TYPE, GEODATENTAB FROM GEO_GEOMETRY_META "+
          "WHERE LOCATION_TYPE = 1 AND GEODATENTAB IS NOT NULL AND "+
          "GEODATENTAB NOT IN ('GEOMETRY', 'SHAPE', 'IMAGE_DATA')";
      

    /**
     * Adds this class's key-to-statement pairs to the shared stats table. Only constants that have
     * a KEY_VALUE pairing here are filed; every other template is reached by its field name.
     */
    @Override
    protected void storeBaseStatements(){  
        // Runs first, so each put below comes after the base entries. Where a key repeats, this
        // class's statement is the later one written.
        super.storeBaseStatements();
        // This key is not declared in this class, so it is inherited through SQLStatements.
        stats.put(new Integer(KEY_VALUE_SELECT_GEOMETRY_COLUMN_METADATA), STATMENT_SELECT_GEOMETRY_COLUMN_METADATA);

        // The OAC-themes key is filed with the _V2 select.
        stats.put(new Integer(KEY_VALUE_SELECT_ALL_OACTHEMES), STATMENT_SELECT_ALL_OACTHEMES_V2);
        stats.put(new Integer(KEY_VALUE_SELECT_ALL_THEMEGROUPS), STATMENT_SELECT_ALL_THEMEGROUPS);
        stats.put(new Integer(KEY_VALUE_SELECT_GEOMETRY_METADATA_V2), STATMENT_SELECT_GEOMETRY_METADATA_V2);
        
        stats.put(new Integer(KEY_VALUE_SELECT_RASTER_METADATA), STATMENT_SELECT_RASTER_METADATA);
        
        stats.put(new Integer(KEY_VALUE_SELECT_RASTER_BY_TILEID), STATMENT_SELECT_RASTER_BY_TILEID);
        
        stats.put(new Integer(KEY_VALUE_SELECT_BBOXES_BY_OBJIDS_V2), STATMENT_SELECT_BBOXES_BY_OBJIDS_V2);
        
        stats.put(new Integer(KEY_VALUE_SELECT_OBJIDS_V2), STATMENT_SELECT_OBJIDS_V2);
        stats.put(new Integer(KEY_VALUE_SELECT_OBJIDS_BY_BBOX_V2), STATMENT_SELECT_OBJIDS_BY_BBOX_V2);
        
        stats.put(new Integer(KEY_VALUE_SELECT_TILEIDS), STATMENT_SELECT_TILEIDS);
        stats.put(new Integer(KEY_VALUE_SELECT_TILEIDS_V2), STATMENT_SELECT_TILEIDS_V2);
        stats.put(new Integer(KEY_VALUE_SELECT_TILEIDS_BY_BBOX_V2), STATMENT_SELECT_TILEIDS_BY_BBOX_V2);

        // The three legend keys map to templates with different slot styles: MessageFormat, %s,
        // and %s list.
        stats.put(new Integer(KEY_VALUE_SELECT_LEGENDS), STATMENT_SELECT_LEGENDS);
        stats.put(new Integer(KEY_VALUE_SELECT_LEGENDS_BY_THEMESID), STATMENT_SELECT_LEGENDS_BY_THEMESID);
        stats.put(new Integer(KEY_VALUE_SELECT_LEGENDS_BY_LEGENDID), STATMENT_SELECT_LEGENDS_BY_LEGENDID);
        
        stats.put(new Integer(KEY_VALUE_INSERT_MARKER_SYMBOL_SIMPLE), STATMENT_INSERT_MARKER_SYMBOL_SIMPLE);
        stats.put(new Integer(KEY_VALUE_UPDATE_MARKER_SYMBOL_SIMPLE), STATMENT_UPDATE_MARKER_SYMBOL_SIMPLE);
        stats.put(new Integer(KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER), STATMENT_INSERT_MARKER_SYMBOL_CHARACTER);
        stats.put(new Integer(KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER_NEW), STATMENT_INSERT_MARKER_SYMBOL_CHARACTER_NEW);
        stats.put(new Integer(KEY_VALUE_INSERT_MARKER_SYMBOL_IMAGE), STATMENT_INSERT_MARKER_SYMBOL_IMAGE);
        stats.put(new Integer(KEY_VALUE_UPDATE_MARKER_SYMBOL_IMAGE), STATMENT_UPDATE_MARKER_SYMBOL_IMAGE);
        
        stats.put(new Integer(KEY_VALUE_UPDATE_LINE_SYMBOL), STATMENT_UPDATE_LINE_SYMBOL);
        stats.put(new Integer(KEY_VALUE_INSERT_LINE_SYMBOL_SIMPLE), STATMENT_INSERT_LINE_SYMBOL_SIMPLE);
        stats.put(new Integer(KEY_VALUE_UPDATE_LINE_SYMBOL_SIMPLE), STATMENT_UPDATE_LINE_SYMBOL_SIMPLE);
        
        stats.put(new Integer(KEY_VALUE_SELECT_FILL_SYMBOLS), STATMENT_SELECT_FILL_SYMBOLS);
        stats.put(new Integer(KEY_VALUE_SELECT_FILL_SYMBOLS_BY_SYMBOLID), STATMENT_SELECT_FILL_SYMBOLS_BY_SYMBOLID);
        stats.put(new Integer(KEY_VALUE_INSERT_FILL_SYMBOL), STATMENT_INSERT_FILL_SYMBOL);
        stats.put(new Integer(KEY_VALUE_UPDATE_FILL_SYMBOL), STATMENT_UPDATE_FILL_SYMBOL);
        stats.put(new Integer(KEY_VALUE_INSERT_FILL_SYMBOL_SIMPLE), STATMENT_INSERT_FILL_SYMBOL_SIMPLE);
        stats.put(new Integer(KEY_VALUE_UPDATE_FILL_SYMBOL_SIMPLE), STATMENT_UPDATE_FILL_SYMBOL_SIMPLE);
        
        // The four tile inserts are filed side by side, so the caller chooses the table layout by
        // key.
        stats.put(new Integer(KEY_VALUE_INSERT_NEW_TILE), STATMENT_INSERT_NEW_TILE);
        stats.put(new Integer(KEY_VALUE_INSERT_NEW_TILE_V2), STATMENT_INSERT_NEW_TILE_V2);
        stats.put(new Integer(KEY_VALUE_INSERT_NEW_TILE_V2P1), STATMENT_INSERT_NEW_TILE_V2P1);
        stats.put(new Integer(KEY_VALUE_INSERT_NEW_TILE_V2P2), STATMENT_INSERT_NEW_TILE_V2P2);
        // Raster-metadata inserts and MAX id queries follow; each MAX query can return NULL on an
        // empty table.
        stats.put(new Integer(KEY_VALUE_INSERT_GEO_THEME_RASTER_ENTRY), STATMENT_INSERT_GEO_THEME_RASTER_ENTRY);
        stats.put(new Integer(KEY_VALUE_INSERT_GEO_GEOMETRY_META_ENTRY), STATMENT_INSERT_GEO_GEOMETRY_META_ENTRY);
        stats.put(new Integer(KEY_VALUE_INSERT_GEO_PYRAMID_PLANES_ENTRY), STATMENT_INSERT_GEO_PYRAMID_PLANES_ENTRY);
        stats.put(new Integer(KEY_VALUE_GET_MAX_TABLE_ID), STATMENT_GET_MAX_TABLE_ID);
        stats.put(new Integer(KEY_VALUE_GET_MAX_THEME_ID), STATMENT_GET_MAX_THEME_ID);
        stats.put(new Integer(KEY_VALUE_GET_MAX_GEOMETRY_ID), STATMENT_GET_MAX_GEOMETRY_ID);
        
    }
}
