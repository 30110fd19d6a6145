/*
 * Static helpers that connect JDBC access to Oracle Spatial with the application's geometry model,
 * and they keep no state apart from the shared logger. Each metadata reader (geometry columns,
 * SRID, DIMINFO, index root MBR, SRS text) binds the uppercased owner, table and column to a query
 * against the MDSYS views. It then reads the first row or all rows and closes the result set and
 * statement in a finally block. The JGeometry helpers split a geometry into its SDO_ELEM_INFO
 * triples and ordinate slices, and visitor-based mappers translate between GeometryType,
 * SdoGeometryType and SimpleGeometryType. Validation runs one of two anonymous PL/SQL blocks,
 * chosen by whether the dc_sdoutil procedure exists. The DDL helpers build CREATE TABLE, ALTER
 * TABLE, CREATE INDEX and metadata statements by string concatenation.
 */
package de.gallanix.gis.sdo;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeTypeVisitor;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.DisyCheckedException;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

import oracle.jdbc.OracleTypes;
import oracle.spatial.geometry.JGeometry;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class SdoUtilities {

  /**
   * Finds the spatial index on the given owner, table and column by joining all_ind_columns to
   * all_indexes and the index metadata, then reads the bounds of its root MBR. Rows whose root MBR
   * is null or fails ST_IsValid are dropped, so such an index yields no row. The columns come back
   * in the order xmin, ymin, xmax, ymax.
   */
  private static final String GEO_LAYER_BOUNDING_BOX_FROM_INDEX =
    "SELECT dc_sdoquery.mbr_xmin(s.sdo_root_mbr),       dc_sdoquery.mbr_ymin(s.sdo_root_mbr),       dc_sdoquery.mbr_xmax(s.sdo_root_mbr),       dc_sdoquery.mbr_ymax(s.sdo_root_mbr)  FROM mdsys.all_sdo_index_metadata s,       sys.all_indexes b,        (SELECT index_owner,               index_name          FROM sys.all_ind_columns          WHERE table_owner = ?            AND table_name = ?           AND column_name = ?       ) i  WHERE b.index_name = i.index_name   AND b.owner = i.index_owner   AND s.sdo_index_owner = i.index_owner   AND s.sdo_index_name = i.index_name    AND s.sdo_root_mbr is not null   AND s.sdo_root_mbr.ST_IsValid() = 1";

  private static final String GEO_SRID_STATEMENT =
    "SELECT SRID   FROM MDSYS.ALL_SDO_GEOM_METADATA  WHERE OWNER=?    AND TABLE_NAME=?    AND COLUMN_NAME=?";

  private static final String GEO_DIMINFO_STATEMENT =
    "SELECT DIMINFO  FROM MDSYS.ALL_SDO_GEOM_METADATA WHERE OWNER=?   AND TABLE_NAME=?   AND COLUMN_NAME=?";

  private static final String GEO_COLUMN_NAME_STATEMENT =
    "SELECT COLUMN_NAME  FROM MDSYS.ALL_SDO_GEOM_METADATA WHERE OWNER=?   AND TABLE_NAME=?";

  private static final String ALL_DATA_STATEMENT = "SELECT * FROM ";

  private static final String USER_TABLE_NAMES_STATMENT =
    "SELECT TABLE_NAME FROM MDSYS.USER_SDO_GEOM_METADATA";

  /**
   * MessageFormat pattern: {0} is the geometry column and {1} the qualified table. Rows with a
   * null geometry are skipped, and rownum = 1 limits the read to one row, so the gtype comes from
   * a single sample row.
   */
  private static final String SDO_GEOMETRYTYPE_STATMENT =
    "SELECT distinct T.{0}.SDO_GTYPE FROM {1} T "
      + "WHERE {0} IS NOT NULL AND rownum = 1 ";

  /**
   * MessageFormat pattern: {0} is the qualified table and {1} the geometry column, and the row
   * number is bound as a JDBC parameter.
   */
  private static final String SDO_GEOMETRY_FROM_LINE_STATMENT =
    "SELECT {1} FROM {0} T WHERE rownum = ? ";

  public static Logger logger = Logging.getLogger(SdoUtilities.class);

  /**
   * Lists TABLE_NAME for each geometry metadata row of the connected user. The query has no
   * DISTINCT, so a table with two geometry columns appears twice.
   */
  public static String[] getUserOwnedGeometryTableNames(
      final Connection connection) throws SQLException {
    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      statement = connection.prepareStatement(USER_TABLE_NAMES_STATMENT);
      logger.debug("execute SQL Statment: " + USER_TABLE_NAMES_STATMENT);
      rset = statement.executeQuery();
      return getStringValues(rset);
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }

  /**
   * Returns every geometry column registered in ALL_SDO_GEOM_METADATA for the table, in result-set
   * order. The owner is resolved through DbUtilities.getSchemaName and uppercased, because the
   * metadata views store names in upper case. With no registered columns the array is empty, not
   * null.
   */
  public static String[] getGeometryColumnNames(final Connection connection,
      final String schemaName, final String tableName) throws SQLException {
    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      statement =
        connection.prepareStatement(GEO_COLUMN_NAME_STATEMENT);

      statement.setString(1, DbUtilities.getSchemaName(
              connection, schemaName).toUpperCase());
      statement.setString(2, tableName.toUpperCase());

      logger.debug("execute SQL Statment: " + GEO_COLUMN_NAME_STATEMENT);
      logger.debug("execute SQL Statment: "
              + "Schema: " + DbUtilities.getSchemaName(connection, schemaName)
              .toUpperCase() + " Table: " + tableName.toUpperCase());

      rset = statement.executeQuery();
      return getStringValues(rset);
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }
  
  /**
   * Reads the extent from the root node of the column's spatial index and returns it as {xmin,
   * ymin, xmax, ymax}. This order differs from the JTS Envelope order (xmin, xmax, ymin, ymax)
   * used by getExtentFromSdoMetaData. The method returns null when no qualifying index row exists
   * or when an SQLException or NullPointerException occurs, so callers must handle null and not an
   * exception.
   */
  public static double[] getExtentFromRootIndexNode(final Connection connection,
		    final String schemaName, final String tableName, final String columnName) {

	    Ensure.ensureArgumentNotNull(connection);
	    Ensure.ensureArgumentNotNull(tableName);
	    Ensure.ensureArgumentNotNull(columnName);

	    PreparedStatement statement = null;
	    ResultSet rset = null;
	    try {
	      statement =
	              connection.prepareStatement(GEO_LAYER_BOUNDING_BOX_FROM_INDEX);
	      statement.setString(1, DbUtilities.getSchemaName(
	              connection, schemaName).toUpperCase());
	      statement.setString(2, tableName.toUpperCase());
	      statement.setString(3, columnName.toUpperCase());

	      logger.debug("execute SQL Statment: " + GEO_LAYER_BOUNDING_BOX_FROM_INDEX);
	      logger.debug("execute SQL Statment: "
	              + "Schema: " + DbUtilities.getSchemaName(connection, schemaName)
	              .toUpperCase() + " Table: " + tableName.toUpperCase()
	              + " Column: " + columnName.toUpperCase());
	      // execute() returns false when the statement produced an update count and not a result
	      // set; that case also counts as "no extent".
	      if (!statement.execute()) {
	        return null;
	      }

	      rset = statement.getResultSet();
	      if (!rset.next()) {
	        return null;
	      }
	      // Each column is read through DbUtilities.getDoubleValue by position: 1 is xmin, 2 ymin,
	      // 3 xmax and 4 ymax.
	      double[] result = new double[4];
	      result[0] = DbUtilities.getDoubleValue(rset, 1);
	      result[1] = DbUtilities.getDoubleValue(rset, 2);
	      result[2] = DbUtilities.getDoubleValue(rset, 3);
	      result[3] = DbUtilities.getDoubleValue(rset, 4);
	      return result;
	    } catch (NullPointerException ex) {
	    } catch (SQLException ex) {
	    	ex.printStackTrace();
	    } finally {
	      DbUtilities.close(rset);
	      DbUtilities.close(statement);
	    }
	    return null;
  }
  
  /**
   * Returns the Extent as defined in the metadata
   */
  public static Envelope getExtentFromSdoMetaData(final Connection connection,
      final String schemaName,
      final String tableName,
      final String geometryColumnName) {
    // Any SQLException from the metadata read or the DIMINFO decoding is printed and becomes a
    // null return. A missing metadata row also gives null, because getDimInfo returns null and
    // extractExtentFromDimInfo passes it on.
    try {
      ARRAY dimInfo = getDimInfo(connection, schemaName, tableName,
          geometryColumnName);
      return extractExtentFromDimInfo(dimInfo);
    } catch (SQLException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * DIMINFO is an SDO_DIM_ARRAY, and each SDO_DIM_ELEMENT has the attributes name, lower bound,
   * upper bound and tolerance. Element 0 is read as X and element 1 as Y. For X(0, 100, 0.005) and
   * Y(10, 50, 0.005) the result is Envelope(0, 100, 10, 50), that is x1, x2, y1, y2. A null array
   * gives null, and an array with fewer than two elements throws ArrayIndexOutOfBoundsException.
   */
  public static Envelope extractExtentFromDimInfo(final ARRAY dimInfo)
      throws SQLException {
    if (dimInfo == null) {
      return null;
    }
    STRUCT x = (STRUCT) dimInfo.getOracleArray()[0];
    STRUCT y = (STRUCT) dimInfo.getOracleArray()[1];
    final int extendIndex = 6;
    double[] ex = new double[extendIndex];
    ex[0] = ((BigDecimal) x.getAttributes()[1]).doubleValue();
    ex[1] = ((BigDecimal) x.getAttributes()[2]).doubleValue();
    ex[2] = ((BigDecimal) x.getAttributes()[3]).doubleValue();
    ex[3] = ((BigDecimal) y.getAttributes()[1]).doubleValue();
    ex[4] = ((BigDecimal) y.getAttributes()[2]).doubleValue();
    ex[5] = ((BigDecimal) y.getAttributes()[3]).doubleValue();

    // Only the bounds are used. The tolerances in ex[2] and ex[5] are read into the array but do
    // not enter the envelope.
    return new Envelope(ex[0], ex[1], ex[3], ex[4]);
  }

  /**
   * Returns the DIMINFO of the first matching metadata row as an Oracle ARRAY, or null when the
   * owner, table and column have no entry. The caller gets the array after the result set is
   * closed.
   */
  public static ARRAY getDimInfo(final Connection connection,
      final String schemaName, final String tableName,
      final String geometryColumnName) throws SQLException {

    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      statement =
        connection.prepareStatement(GEO_DIMINFO_STATEMENT);
      statement.setString(1, DbUtilities.getSchemaName(
              connection, schemaName).toUpperCase());
      statement.setString(2, tableName.toUpperCase());
      statement.setString(3, geometryColumnName.toUpperCase());

      logger.debug("execute SQL Statment: " + statement.toString());
      logger.debug("execute SQL Statment: "
              + "Schema: " + DbUtilities.getSchemaName(connection, schemaName)
              .toUpperCase() + " Table: " + tableName.toUpperCase()
              + " Column: " + geometryColumnName.toUpperCase());

      rset = statement.executeQuery();

      // getArray moves the cursor once, so only the first row is looked at.
      return (ARRAY) getArray(rset);

    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }

  private static Array getArray(final ResultSet rset) throws SQLException {
    if (rset.next()) {
      return rset.getArray(1);
    }
    return null;
  }

  /**
   * Collects column 1 of each remaining row as a string and consumes the result set up to its end.
   * An SQL NULL becomes a null element, and no rows give an empty array.
   */
  public static String[] getStringValues(final ResultSet rset)
      throws SQLException {
    List<String> valueList = new ArrayList<String>();
    while (rset.next()) {
      valueList.add(rset.getString(1));
    }
    return valueList.toArray(new String[valueList.size()]);
  }

  /**
   * Example: ("ROADS", "ID > 5") gives "SELECT * FROM ROADS WHERE ID > 5". A null filter gives the
   * bare "SELECT * FROM ROADS", while an empty filter still adds " WHERE ".
   */
  public static String createAllDataStatementString(
      final String tableName, final String sqlFilter) {
    String result;
    if (sqlFilter == null) {
      result = ALL_DATA_STATEMENT + tableName;
    } else {
      result = ALL_DATA_STATEMENT + tableName + " WHERE " + sqlFilter;
    }
    return result;
  }

  public static JGeometry getGeometry(final STRUCT element) throws SQLException {
    return JGeometry.load(element);
  }

  /**
   * wasNull must be checked after getObject. An SQL NULL geometry returns null here and is not
   * passed to JGeometry.load.
   */
  public static JGeometry getGeometry(final ResultSet rset,
      final String geoColumnName) throws SQLException {
    STRUCT struct = (STRUCT) rset.getObject(geoColumnName);
    if (rset.wasNull()) {
      return null;
    }
    return getGeometry(struct);
  }

  /**
   * For an LRS geometry one dimension is the measure, so Z exists only from four dimensions up.
   * Example: LRS with 3 dimensions gives false (x, y, m), and non-LRS with 3 dimensions gives true
   * (x, y, z).
   */
  public static boolean isZValueProvided(final JGeometry geometry) {
    if (isMeasured(geometry)) {
      return geometry.getDimensions() > 3;
    }
    return geometry.getDimensions() > 2;
  }

  public static boolean isMeasured(final JGeometry geometry) {
    return geometry.isLRSGeometry();
  }

  /**
   * SDO_ELEM_INFO holds triples (starting offset, etype, interpretation) for each element, so the
   * etype of element i is at 3*i+1. Example: element 1 reads index 4.
   */
  public static SdoElementType getElementType(final JGeometry geometry,
      final int elementIndex) {
    return SdoElementType.getBySdoType(geometry.getElemInfo()[(3 * elementIndex) + 1]);
  }

  /**
   * Counts triples by integer division. Example: an elem info of length 9 gives 3 elements.
   */
  public static int getElementCount(final JGeometry geometry) {
    return geometry.getElemInfo().length / 3;
  }

  /**
   * Slices the ordinates of one element. It starts at that element's 1-based offset minus 1 and
   * runs to the next element's offset minus 1, or to the array end for the last element. Example:
   * elem info {1,2,1, 7,2,1} with 10 ordinates gives [0,6) for element 0 and [6,10) for element 1.
   */
  public static double[] getOrdinates(final JGeometry geometry,
      final int elementIndex) {
    int begin = geometry.getElemInfo()[3 * elementIndex] - 1;
    double[] ord = geometry.getOrdinatesArray();
    int end;
    if (elementIndex + 1 < getElementCount(geometry)) {
      end = geometry.getElemInfo()[3 * (elementIndex + 1)] - 1;
    } else {
      end = ord.length;
    }
    int length = end - begin;
    double[] result = new double[length];
    System.arraycopy(ord, begin, result, 0, length);
    return result;
  }

  /**
   * Reads the interpretation of the element's triple, and the value 1 marks straight line segments
   * in SDO_ELEM_INFO. Any other value, such as arcs, gives false.
   */
  public static boolean isStraightLines(final JGeometry geometry,
      final int elementIndex) {
    return geometry.getElemInfo()[3 * elementIndex + 2] == 1;
  }

  /**
   * Returns the SRID registered for the column, or 0 when there is no metadata row. getInt also
   * returns 0 for a NULL SRID, so both cases look the same to the caller.
   */
  public static int getSrid(final Connection connection,
      final String schemaName, final String tableName,
      final String geoColumnName) throws SQLException {
    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      statement =
        connection.prepareStatement(GEO_SRID_STATEMENT);
      statement.setString(1, DbUtilities.getSchemaName(
              connection, schemaName).toUpperCase());
      statement.setString(2, tableName.toUpperCase());
      statement.setString(3, geoColumnName.toUpperCase());

      logger.debug("execute SQL Statment: " + GEO_SRID_STATEMENT);
      logger.debug("execute SQL Statment: "
              + "Schema: " + DbUtilities.getSchemaName(connection, schemaName)
              .toUpperCase() + " Table: " + tableName.toUpperCase()
              + " Column: " + geoColumnName.toUpperCase());
      rset = statement.executeQuery();
      return getIntValue(rset);

    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }

  }

  private static int getIntValue(final ResultSet rset) throws SQLException {
    if (rset.next()) {
      return rset.getInt(1);
    }
    return 0;
  }

  /**
   * Maps the application geometry type to an SDO type through a visitor that stores its answer in
   * a field read after accept. Surfaces map to POLYGON, points to POINT, lines to CURVE and
   * complex to COLLECTION, each with or without the WebMap variant. Raster, text, web map service
   * and none throw UnsupportedOperationException.
   */
  public static SdoGeometryType getSdoGeometryTypeByGeometryType(
      final GeometryType type) {
    IGeometryTypeVisitor<SdoGeometryType, RuntimeException> visitor =
      new IGeometryTypeVisitor<SdoGeometryType, RuntimeException>() {

        private SdoGeometryType result;

        @Override
        public void visitWebMapService(GeometryType type) {
          throw new UnsupportedOperationException("Only vector types are supported");
        }

        @Override
        public void visitText(GeometryType type) {
          throw new UnsupportedOperationException("Only vector types are supported");
        }

        @Override
        public void visitSurfaceWebMap(GeometryType type) {
          result = SdoGeometryType.POLYGON;
        }

        @Override
        public void visitSurface(GeometryType type) {
          result = SdoGeometryType.POLYGON;
        }

        @Override
        public void visitRasterWebMap(GeometryType type) {
          throw new UnsupportedOperationException("Only vector types are supported");
        }

        @Override
        public void visitRaster(GeometryType type) {
          throw new UnsupportedOperationException("Only vector types are supported");
        }

        @Override
        public void visitPointWebMap(GeometryType type) {
          result = SdoGeometryType.POINT;
        }

        @Override
        public void visitPoint(GeometryType type) {
          result = SdoGeometryType.POINT;
        }

        @Override
        public void visitNone(GeometryType type) {
          throw new UnsupportedOperationException("Only vector types are supported");
        }

        @Override
        public void visitLineWebMap(GeometryType type) {
          result = SdoGeometryType.CURVE;
        }

        @Override
        public void visitLine(GeometryType type) {
          result = SdoGeometryType.CURVE;
        }

        @Override
        public void visitComplex(GeometryType type) {
          result = SdoGeometryType.COLLECTION;
        }

        @Override
        public SdoGeometryType getResult() {
          return result;
        }
      };
    type.accept(visitor);
    return visitor.getResult();
  }

  /**
   * Maps an SDO type to a GeometryType and drops the multi distinction. MULTIPOINT maps to POINT,
   * MULTICURVE to LINE and MULTIPOLYGON to POLYGON, while both collection and unknown map to
   * COMPLEX.
   */
  public static GeometryType getGeometryTypeBySdoGeometryType(
      final SdoGeometryType type) {
    ISdoGeometryTypeVisitor<GeometryType, RuntimeException> visitor =
      new ISdoGeometryTypeVisitor<GeometryType, RuntimeException>() {

        private GeometryType geometryType;

        @Override
        public void visitCollection(SdoGeometryType type) {
          geometryType = GeometryType.COMPLEX;

        }

        @Override
        public void visitPoint(SdoGeometryType type) {
          geometryType = GeometryType.POINT;
        }

        @Override
        public void visitMultiPoint(SdoGeometryType type) {
          geometryType = GeometryType.POINT;
        }

        @Override
        public void visitCurve(SdoGeometryType type) {
          geometryType = GeometryType.LINE;
        }

        @Override
        public void visitMultiCurve(SdoGeometryType type) {
          geometryType = GeometryType.LINE;
        }

        @Override
        public void visitPolygon(SdoGeometryType type) {
          geometryType = GeometryType.POLYGON;
        }

        @Override
        public void visitMultiPolygon(SdoGeometryType type) {
          geometryType = GeometryType.POLYGON;
        }

        @Override
        public GeometryType getResult() {
          return geometryType;
        }

        @Override
        public void visitUnkown(SdoGeometryType type) throws RuntimeException {
          geometryType = GeometryType.COMPLEX;
        }
      };
    type.accept(visitor);
    return visitor.getResult();
  }

  /**
   * Like getGeometryTypeBySdoGeometryType, but it keeps the single/multi distinction, for example
   * MULTICURVE maps to MULTILINESTRING. A null argument returns UNKNOWN without running the
   * visitor.
   */
  public static SimpleGeometryType getSimpleGeometryTypeBySdoGeometryType(
      final SdoGeometryType type) {
    if (type == null) {
      return SimpleGeometryType.UNKNOWN;
    }

    ISdoGeometryTypeVisitor<SimpleGeometryType, RuntimeException> visitor =
      new ISdoGeometryTypeVisitor<SimpleGeometryType, RuntimeException>() {

        private SimpleGeometryType geometryType;

        @Override
        public void visitCollection(SdoGeometryType type) {
          geometryType = SimpleGeometryType.COLLECTION;
        }

        @Override
        public void visitPoint(SdoGeometryType type) {
          geometryType = SimpleGeometryType.POINT;
        }

        @Override
        public void visitMultiPoint(SdoGeometryType type) {
          geometryType = SimpleGeometryType.MULTIPOINT;
        }

        @Override
        public void visitCurve(SdoGeometryType type) {
          geometryType = SimpleGeometryType.LINESTRING;

        }

        @Override
        public void visitMultiCurve(SdoGeometryType type) {
          geometryType = SimpleGeometryType.MULTILINESTRING;

        }

        @Override
        public void visitPolygon(SdoGeometryType type) {
          geometryType = SimpleGeometryType.POLYGON;
        }

        @Override
        public void visitMultiPolygon(SdoGeometryType type) {
          geometryType = SimpleGeometryType.MULTIPOLYGON;
        }

        @Override
        public void visitUnkown(SdoGeometryType type) {
          geometryType = SimpleGeometryType.UNKNOWN;
        }

        @Override
        public SimpleGeometryType getResult() {
          return geometryType;
        }
      };
    type.accept(visitor);
    return visitor.getResult();
  }

  /**
   * Combines readSdoGeometryType with the GeometryType mapping. When the gtype cannot be mapped,
   * the read returns null and this method returns NONE. An empty table returns UNKOWN, which the
   * mapper turns into COMPLEX.
   */
  public static GeometryType readGeometryType(final Connection connection,
      final String schemaName, final String tableName,
      final String geometryColumnName) throws SQLException {
    SdoGeometryType sdoGeometryType =
      readSdoGeometryType(connection, schemaName, tableName, geometryColumnName);

    if (sdoGeometryType == null) {
      return GeometryType.NONE;
    }

    return getGeometryTypeBySdoGeometryType(sdoGeometryType);

  }

  /**
   * Reads the SDO_GTYPE of one non-null geometry in the table and converts it with
   * getBySdoTypeIfValidOrNull. The column and table names go into the SQL text through
   * MessageFormat, not as bind parameters, and the table is qualified with the schema resolved by
   * DbUtilities.getSchemaName.
   */
  public static SdoGeometryType readSdoGeometryType(final Connection connection,
      final String schemaName, final String tableName,
      final String geometryColumnName) throws SQLException {
    PreparedStatement statement = null;
    ResultSet rset = null;

    try {

      String sql = MessageFormat.format(SDO_GEOMETRYTYPE_STATMENT,
          geometryColumnName,
          DbUtilities.getSchemaName(
        		  connection, schemaName) + '.' + tableName);

      logger.debug("execute SQL Statment: " + sql);
      statement = connection.prepareStatement(sql);

      rset = statement.executeQuery();
      if (!rset.next()) {
        return SdoGeometryType.UNKOWN;
      }
      int typeInteger = rset.getInt(1);
      return SdoGeometryType.getBySdoTypeIfValidOrNull(typeInteger);
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }

  /**
   * Fetches the raw SDO_GEOMETRY STRUCT selected with rownum equal to the given position. The
   * method returns null when the column name is null or when the query gives no row. The table and
   * column go into the SQL text, and only the position is bound.
   */
  public static STRUCT getGeometryStruct(final Connection connection,
      final String schemaName,
      final String featureTableName,
      final String geometryColumnName, final int position) throws SQLException {
    if (geometryColumnName == null) {
      return null;
    }

    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      String sql = MessageFormat.format(SDO_GEOMETRY_FROM_LINE_STATMENT,
          DbUtilities.getSchemaName(connection, schemaName) + '.'
              + featureTableName,
          geometryColumnName);

      logger.debug("execute SQL Statment: " + sql);
      statement = connection.prepareStatement(sql);
      statement.setInt(1, position);

      resultSet = statement.executeQuery();

      if (!resultSet.next()) {
        return null;
      }

      return (STRUCT) resultSet.getObject(1);

    } finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Validates the geometry against the DIMINFO of the given column's metadata. The extended PL/SQL
   * block is used only when dc_sdoutil.errorgeometry_safe is found; otherwise the plain block is
   * used. In both blocks out1 is -1 when no metadata row exists, 0 when the geometry is valid and
   * nonzero otherwise, and out2 is the message.
   */
  public static IGeometryValidationResult validateGeometry(
      final Connection connection, final String schemaName,
      final String tableName, final String columnName,
      final JGeometry geometry) throws SQLException {
    if (isDisyPackageAvailable(connection)) {
      return validateWithDisyPackageGeometry(
    		  connection, schemaName, tableName, columnName, geometry);
    } else {
      return validateWithoutDisyPackageGeometry(
    		  connection, schemaName, tableName, columnName, geometry);
    }

  }

  /**
   * Counts the procedures of the current user named DC_SDOUTIL.ERRORGEOMETRY_SAFE and needs
   * exactly one. A count of zero, or of more than one (for example overloads), chooses the plain
   * validation.
   */
  private static boolean isDisyPackageAvailable(final Connection connection)
      throws SQLException {
    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      String sql =
        "           SELECT count(*)       FROM user_procedures      WHERE object_name = 'DC_SDOUTIL'        AND procedure_name = 'ERRORGEOMETRY_SAFE'";

      logger.debug("execute SQL Statment: " + sql);

      statement = connection.prepareStatement(sql);

      rset = statement.executeQuery();
      if (!rset.next()) {
        return false;
      }
      return rset.getInt(1) == 1;
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }

  /**
   * The named placeholders :in1 to :in4 and :out1 and :out2 are bound by position in the order
   * they appear. prepareStatement therefore fills indexes 1 to 4 as inputs and registers 5 and 6
   * as outputs. No error geometry exists here, so the factory gets null for it.
   */
  private static IGeometryValidationResult validateWithoutDisyPackageGeometry(
      final Connection connection, final String schemaName,
      final String tableName, final String columnName,
      final JGeometry geometry) throws SQLException {

    /* CHECKSTYLE:OFF */
    String sql =
      "declare v_schema_name  VARCHAR2 (255) := :in1;v_table_name  VARCHAR2 (255) := :in2;v_column_name  VARCHAR2 (255) := :in3;v_geometry MDSYS.SDO_GEOMETRY := :in4; v_diminfo  MDSYS.SDO_DIM_ARRAY;v_count NUMBER;v_error_number NUMBER;v_error_message VARCHAR2 (1000);begin     SELECT count(*)      INTO v_count      FROM mdsys.all_sdo_geom_metadata     WHERE owner = v_schema_name       AND table_name = v_table_name       AND column_name = v_column_name; IF (v_count = 0) THEN   v_error_number := -1;   v_error_message := 'NO ENTRY IN ALL_SDO_GEOM_METADATA'; ELSE    SELECT diminfo      INTO v_diminfo      FROM mdsys.all_sdo_geom_metadata     WHERE owner = v_schema_name       AND table_name = v_table_name       AND column_name = v_column_name;   v_error_message := sdo_geom.validate_geometry_with_context (v_geometry, v_diminfo);    IF (v_error_message <> 'TRUE') THEN     v_error_number := 1;    ELSE     v_error_number := 0;    END IF; END IF; :out1 := v_error_number;  :out2 := v_error_message; end;";
    /* CHECKSTYLE:ON */

    CallableStatement statement = connection.prepareCall(sql);
    try {

      // Out parameters and inputs must all be set before executeUpdate; a missing registration
      // makes the out values unreadable.
      prepareStatement(
    		  connection, schemaName, tableName, columnName, geometry, statement);

      logger.debug("validate geometry without disy validation package");

      statement.executeUpdate();

      // The executed statement is handed to the factory before the finally block closes it, so the
      // out values are still readable there.
      return new SdoValidationResultFactory().create(geometry, statement, null);
    } finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Extends the plain block with a third out value at index 7, the error geometry from
   * dc_sdoutil.errorgeometry_safe. When the geometry is invalid, out1 becomes the number from
   * dc_sdoutil.errorcode and not the fixed 1. With no metadata entry the block stores the geometry
   * built from its fixed WKT text instead.
   */
  private static IGeometryValidationResult validateWithDisyPackageGeometry(
      final Connection connection, final String schemaName,
      final String tableName, final String columnName,
      final JGeometry geometry) throws SQLException {

    /* CHECKSTYLE:OFF */
    String sql =
      "declare v_schema_name  VARCHAR2 (255) := :in1;v_table_name  VARCHAR2 (255) := :in2;v_column_name  VARCHAR2 (255) := :in3;v_geometry MDSYS.SDO_GEOMETRY := :in4; v_diminfo  MDSYS.SDO_DIM_ARRAY;v_count NUMBER;v_error_number NUMBER;v_error_message VARCHAR2 (1000);v_error_geometry MDSYS.SDO_GEOMETRY;begin     SELECT count(*)      INTO v_count      FROM mdsys.all_sdo_geom_metadata     WHERE owner = v_schema_name       AND table_name = v_table_name       AND column_name = v_column_name; IF (v_count = 0) THEN   v_error_number := -1;   v_error_message := 'NO ENTRY IN ALL_SDO_GEOM_METADATA';   v_error_geometry := SDO_UTIL.FROM_WKTGEOMETRY('POINT(0,0)'); ELSE    SELECT diminfo      INTO v_diminfo      FROM mdsys.all_sdo_geom_metadata     WHERE owner = v_schema_name       AND table_name = v_table_name       AND column_name = v_column_name;   v_error_message := sdo_geom.validate_geometry_with_context (v_geometry, v_diminfo);    IF (v_error_message <> 'TRUE') THEN     v_error_number := 1;      v_error_number := CAST(dc_sdoutil.errorcode(v_error_message) AS NUMBER);     v_error_geometry := dc_sdoutil.errorgeometry_safe(v_error_message, v_geometry);   ELSE     v_error_number := 0;    END IF; END IF; :out1 := v_error_number;  :out2 := v_error_message;  :out3 := v_error_geometry; end;";
    /* CHECKSTYLE:ON */

    CallableStatement statement = connection.prepareCall(sql);
    try {
      // Index 7 is registered as MDSYS.SDO_GEOMETRY so that getObject(7) returns a STRUCT. The
      // helper below registers only indexes 5 and 6.
      statement.registerOutParameter(7, OracleTypes.STRUCT,
          "MDSYS.SDO_GEOMETRY");
      prepareStatement(
    		  connection, schemaName, tableName, columnName, geometry, statement);

      logger.debug("validate geometry with disy validation package");

      statement.executeUpdate();

      return new SdoValidationResultFactory().create(geometry, statement,
          (STRUCT) statement.getObject(7));
    } finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Shared binding for both validation blocks. Indexes 5 and 6 become the INTEGER error number and
   * the VARCHAR message, and 1 to 3 are the uppercased owner, table and column, matching the
   * metadata view. Index 4 is the geometry converted to a STRUCT by JGeometry.store on this
   * connection.
   */
  private static void prepareStatement(final Connection connection,
      final String schemaName, final String tableName,
      final String columnName, final JGeometry geometry,
      final CallableStatement statement) throws SQLException {
    statement.registerOutParameter(5, Types.INTEGER);
    statement.registerOutParameter(6, Types.VARCHAR);

    statement.setObject(1, DbUtilities.getSchemaName(
        		  connection, schemaName).toUpperCase());
    statement.setObject(2, tableName.toUpperCase());
    statement.setObject(3, columnName.toUpperCase());
    statement.setObject(4, JGeometry.store(geometry, connection));
  }

  /**
   * Builds the column list in a fixed order: primary key first, then each table property in array
   * order, then the geometry column last. Example: pk ID NUMBER and geometry GEOM with no
   * properties gives "CREATE TABLE T (ID NUMBER PRIMARY KEY, GEOM MDSYS.SDO_GEOMETRY)". The table
   * name is used as given, without schema or case change.
   */
  public static void createTable(final Connection connection,
      final String tableName,
      final SdoAttributeDescription primaryKey,
      final SdoAttributeDescription geometryProperty,
      final ISdoAttributeDescription[] tableProperties)
      throws SQLException {
    Statement statement = null;
    try {
      statement = connection.createStatement();

      String sql = "CREATE TABLE " + tableName + " (";
      sql += getColumnDefinition(primaryKey);

      for (ISdoAttributeDescription property : tableProperties) {

        sql += ", ";
        sql += getColumnDefinition(property);
      }
      sql += ", ";
      sql += getColumnDefinition(geometryProperty);
      sql += ")";
      logger.debug("execute SQL Statment: " + sql);
      statement.execute(sql);

    } finally {
      DbUtilities.close(statement);
    }

  }

  /**
   * Adds the columns to the schema-qualified table. The init flag puts ", " only between
   * definitions, so {A, B} gives "ADD (A ..., B ...)".
   */
  public static void addTableColumns(final Connection connection,
      final String schemaName,
      final String tableName,
      final ISdoAttributeDescription[] tableProperties) throws SQLException {

    String sql =
      "ALTER TABLE " + DbUtilities.getSchemaName(connection, schemaName) + "." + tableName
        + " ADD (";
    boolean init = false;

    for (ISdoAttributeDescription property : tableProperties) {
      if (init) {
        sql += ", ";
        sql += getColumnDefinition(property);
      } else {
        sql += getColumnDefinition(property);
        init = true;
      }
    }
    sql += ")";

    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      logger.debug("execute SQL Statment: " + sql);
      statement = connection.prepareStatement(sql);
      statement.execute();
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }
  }

  /**
   * Registers the column in the current user's geometry metadata with a two-dimensional DIMINFO.
   * The X and Y bounds come from the world box, and the same resolution is used as the tolerance
   * of both. Bounds, resolution and SRID are written into the SQL as Java number text, while the
   * table (trimmed and uppercased) and the column (uppercased) are bound. Example: box 0..100 x
   * 0..50, resolution 0.005 and SRID 4326 give "SDO_DIM_ELEMENT('X', 0.0, 100.0, 0.005)" and
   * ",4326)".
   */
  public static void addGeometryMetaData(final Connection connection,
      final String tableName, final String columnName, final int srid,
      final IWorldBox worldBox, final double resolution) throws SQLException {

    PreparedStatement statement = null;
    try {
      String sql =
        new StringBuilder()
          .append("INSERT INTO mdsys.user_sdo_geom_metadata ")
          .append("(TABLE_NAME, COLUMN_NAME, DIMINFO, SRID) ")
          .append("VALUES (?, ?, ")
          .append("MDSYS.SDO_DIM_ARRAY(")
          .append("MDSYS.SDO_DIM_ELEMENT('X', ")
          .append(worldBox.getMinX())
          .append(", ")
          .append(worldBox.getMaxX())
          .append(", ")
          .append(resolution)
          .append("), ")
          .append("MDSYS.SDO_DIM_ELEMENT('Y', ")
          .append(worldBox.getMinY())
          .append(", ")
          .append(worldBox.getMaxY())
          .append(", ")
          .append(resolution)
          .append(")")
          .append("),")
          .append(srid)
          .append(")").toString();

      statement = connection.prepareStatement(sql);
      statement.setString(1, tableName.trim().toUpperCase());
      statement.setString(2, columnName.toUpperCase());

      logger.debug("execute SQL Statment: " + sql);
      logger.debug("Statement Values Table: " + tableName.trim().toUpperCase()
              + " Column: " + columnName.toUpperCase());

      statement.execute();
    } finally {
      DbUtilities.close(statement);
    }

  }

  /**
   * Deletes the metadata row of the current user for the uppercased table and column. When nothing
   * matches, no row is deleted and no error is raised.
   */
  public static void removeGeometryMetaData(final Connection connection,
      final String tableName, final String geometryColumnName)
      throws SQLException {
    PreparedStatement statement = null;
    try {
      String string =
        "DELETE FROM user_sdo_geom_metadata WHERE TABLE_NAME = ? AND COLUMN_NAME = ?";
      statement = connection.prepareStatement(string);
      statement.setString(1, tableName.toUpperCase());
      statement.setString(2, geometryColumnName.toUpperCase());

      logger.debug("execute SQL Statment: " + string);
      logger.debug("Statement Values Table: " + tableName.toUpperCase()
              + " Column: " + geometryColumnName.toUpperCase());

      statement.execute();
    } finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Creates a spatial index named by createIndexName. Example: table "roads" and column "geom"
   * give "CREATE INDEX ROADS_GEO_IDX ON roads(GEOM) INDEXTYPE IS MDSYS.SPATIAL_INDEX".
   */
  public static void createGeometryIndex(final Connection connection,
      final String tableName, final String geoColumnName)
      throws SQLException {

    Statement statement = null;

    try {
      statement = connection.createStatement();
      String index =
        "CREATE INDEX " + createIndexName(tableName) + " ON "
          + tableName.toLowerCase() + "(" + geoColumnName.toUpperCase()
          + ") INDEXTYPE IS MDSYS.SPATIAL_INDEX";

      logger.debug("execute SQL Statment: " + index);

      statement.execute(index);
    } finally {
      DbUtilities.close(statement);
    }
  }

  private static String createIndexName(final String tableName) {
    return tableName.trim().toUpperCase() + "_GEO_IDX";
  }

  /**
   * Renders one column definition through a visitor on the attribute type, and getResult appends
   * the constraint. A primary key gets " PRIMARY KEY" and takes precedence over NOT NULL.
   * getResult appends on each call, so it is called only once, after accept.
   */
  private static String getColumnDefinition(final ISdoAttributeDescription propertyDefinition) {
    ISdoAttributeTypeVisitor<String, RuntimeException> visitor =
      new ISdoAttributeTypeVisitor<String, RuntimeException>() {
        private String result;

        // A precision of 0 or less falls back to VARCHAR2(4000), and a positive one is used as the
        // length, for example 30 gives VARCHAR2(30).
        @Override
        public void visitVarChar() {
          this.result = propertyDefinition.getColumnName() + " VARCHAR2";
          final int precision = propertyDefinition.getPrecision();
          if (precision > 0) {
            this.result += "(" + precision + ")";
          } else {
            this.result += "(4000)";
          }
        }

        @Override
        public void visitSdoGeometry() {
          this.result =
            propertyDefinition.getColumnName() + " MDSYS.SDO_GEOMETRY";
        }

        // Only types with an Oracle DDL mapping are expected here, so any other kind throws.
        @Override
        public void visitOther() {
          throw new UnreachableCodeReachedException();
        }

        // Precision and scale of -1 mean unspecified. Both -1 give plain NUMBER, precision -1 with
        // scale 0 gives NUMBER(*,0) (integers), and otherwise both values are written, for example
        // 10 and 2 give NUMBER(10, 2).
        @Override
        public void visitNumber() {
          this.result = propertyDefinition.getColumnName() + " NUMBER";
          final int precision = propertyDefinition.getPrecision();
          final int scale = propertyDefinition.getScale();
          if (precision == -1 && scale == -1) {
            ;
          } else if (precision == -1 && scale == 0) {
            this.result += "(*,0)";
          } else {
            this.result += "(" + precision + ", " + scale + ")";
          }
        }

        @Override
        public void visitDate() {
          this.result = propertyDefinition.getColumnName() + " DATE";
        }

        @Override
        public void visitChar() throws RuntimeException {
          this.result = propertyDefinition.getColumnName() + " CHAR";
        }

        @Override
        public void visitBigInt() throws RuntimeException {
          this.result = propertyDefinition.getColumnName() + " NUMBER(*,0)";
        }

        @Override
        public void visitTimeStamp() throws RuntimeException {
          this.result = propertyDefinition.getColumnName() + " TIMESTAMP";
        }

        @Override
        public String getResult() {
          if (propertyDefinition.isPrimaryKey()) {
            this.result += " PRIMARY KEY";
	  		} else if (propertyDefinition.isNotNullEnabled()) {
            this.result += " NOT NULL ENABLE";
          }
          return this.result;
        }
      };
    propertyDefinition.getType().accept(visitor);
    return visitor.getResult();
  }

  /**
   * Counts the dimension elements of the DIMINFO, for example X and Y give 2.
   */
  public static int extractDimensionFromDimInfo(final ARRAY dimInfo)
      throws SQLException {
    return dimInfo.getOracleArray().length;
  }

  /**
   * Returns the wktext of the first mdsys.cs_srs row with that SRID. When no row exists, a
   * DisyCheckedException is thrown, and an SQLException is wrapped in the same exception type.
   */
  public static String getSrtext(final Connection databaseConnection,
      final int oracleSrid) throws DisyCheckedException {
    PreparedStatement statement = null;
    ResultSet rset = null;
    try {
      String sql = "SELECT wktext FROM mdsys.cs_srs WHERE srid = ?";
      statement = databaseConnection.prepareStatement(sql);
      statement.setInt(1, oracleSrid);

      logger.debug("execute SQL Statment: " + sql);
      logger.debug("execute SQL Statment: " + "srid: " + oracleSrid);

      if (statement.execute()) {
        rset = statement.getResultSet();
        while (rset.next()) {
          rset = statement.getResultSet();
          return rset.getString(1);
        }
      }
      throw new DisyCheckedException(
          "Statement failed:SELECT wktext FROM mdsys.cs_srs WHERE srid = ?");
    } catch (SQLException e) {
      throw new DisyCheckedException(e);
    } finally {
      DbUtilities.close(rset);
      DbUtilities.close(statement);
    }

  }
}
