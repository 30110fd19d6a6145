/*
 * Reads layer descriptions for visible geometry themes from an Oracle database. It joins the theme
 * table with spatial geometry metadata and spatial index metadata. The query text is chosen by
 * database version, because versions before 10.2 give no index root MBR. Each result row is
 * decoded column by column into a CadenzaLayerDescription, with constraints and attribute
 * descriptions fetched through inherited helpers on the same connection. One layer can be read by
 * owner, table and column, or all visible layers can be listed; in the list, a row that fails to
 * decode is skipped.
 */
package de.gallanix.gis.cadenza.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.cadenza.geometry.CadenzaGeometryType;
import de.gallanix.gis.cadenza.geometry.CadenzaGeometryTypeToSdoGeometryTypeConverter;
import de.gallanix.gis.cadenza.layer.CadenzaLayerDescription;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerDescriptionReader;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class CadenzaLayerDescriptionReader extends SdoLayerDescriptionReader {

  private static final Logger logger = Logging.getLogger(CadenzaLayerDescriptionReader.class);

  /**
   * Single-layer query with three placeholders: owner, table and geometry column. A NULL theme
   * owner stands for the connected user through NVL. replace strips double quotes from the index
   * column name so quoted names still match. The SELECT column order must stay in step with
   * readLayerDescriptionFromResultSet.
   */
  static final String layerStatement = ""//
        + "          SELECT NVL(t0.owner,u.username), "//
        + "          t0.table_name, "//
        + "          t0.column_name, "//
        + "          t0.printname, "//
        + "          t3.sdo_layer_gtype, "//
        + "          t0.geometrytype, "//
        + "          t1.srid, "//
        + "          t0.isexportable, "//
        + "          t0.sposition, "//
        + "          t0.min_scale, "//
        + "          t0.max_scale, "//
        + "          t0.ll_northing, "//
        + "          t0.ll_easting, "//
        + "          t0.ur_northing, "//
        + "          t0.ur_easting, "//
        + "          t1.diminfo, "//
        + "          t3.sdo_root_mbr "//
        + "     FROM dc_geotheme t0, "//
        + "          all_sdo_geom_metadata t1, "//
        + "          all_indexes t2, "//
        + "          all_sdo_index_metadata t3, "//
        + "          user_users u "//
        + "    WHERE t0.isvisible = 1 "//
        + "      AND NVL(t0.owner,u.username) = ? "//
        + "      AND t0.table_name = ? "//
        + "      AND t0.column_name = ? "//
        + "      AND NVL(t0.owner,u.username) = t1.owner "//
        + "      AND t0.table_name = t1.table_name "//
        + "      AND t0.column_name = t1.column_name "//
        + "      AND NVL(t0.owner,u.username) = t2.table_owner "//
        + "      AND t0.table_name = t2.table_name "//
        + "      AND t0.column_name = replace(t3.sdo_column_name, '\"') "//
        + "      AND t2.ityp_owner = 'MDSYS' "//
        + "      AND t2.ityp_name = 'SPATIAL_INDEX' "//
        + "      AND t2.owner = t3.sdo_index_owner "//
        + "      AND t2.index_name = t3.sdo_index_name" //
  ;

  // used for database versions before 10.2, which provide no index root MBR
  static final String layerStatement101 = ""//
        + "          SELECT NVL(t0.owner,u.username), "
        + "          t0.table_name, "
        + "          t0.column_name, "
        + "          t0.printname, "
        + "          t3.sdo_layer_gtype, "
        + "          t0.geometrytype, "
        + "          t1.srid, "
        + "          t0.isexportable, "
        + "          t0.sposition, "
        + "          t0.min_scale, "
        + "          t0.max_scale, "
        + "          t0.ll_northing, "
        + "          t0.ll_easting, "
        + "          t0.ur_northing, "
        + "          t0.ur_easting, "
        + "          t1.diminfo, "
        + "          null as sdo_root_mbr "
        + "     FROM dc_geotheme t0, "
        + "          all_sdo_geom_metadata t1, "
        + "          all_indexes t2, "
        + "          all_sdo_index_metadata t3, "
        + "          user_users u "
        + "    WHERE t0.isvisible = 1 "
        + "      AND NVL(t0.owner,u.username) = ? "
        + "      AND t0.table_name = ? "
        + "      AND t0.column_name = ? "
        + "      AND NVL(t0.owner,u.username) = t1.owner "
        + "      AND t0.table_name = t1.table_name "
        + "      AND t0.column_name = t1.column_name "
        + "      AND NVL(t0.owner,u.username) = t2.table_owner "
        + "      AND t0.table_name = t2.table_name "
        + "      AND t0.column_name = replace(t3.sdo_column_name, '\"') "
        + "      AND t2.ityp_owner = 'MDSYS' "
        + "      AND t2.ityp_name = 'SPATIAL_INDEX' "
        + "      AND t2.owner = t3.sdo_index_owner "
        + "      AND t2.index_name = t3.sdo_index_name";

  /**
   * Same join as layerStatement but without the three placeholders, so it returns every visible
   * theme that has a spatial index. It needs no parameters bound.
   */
  static final String layersStatement = ""//
        + "          SELECT NVL(t0.owner,u.username), "//
        + "          t0.table_name, "//
        + "          t0.column_name, "//
        + "          t0.printname, "//
        + "          t3.sdo_layer_gtype, "//
        + "          t0.geometrytype, "//
        + "          t1.srid, "//
        + "          t0.isexportable, "//
        + "          t0.sposition, "//
        + "          t0.min_scale, "//
        + "          t0.max_scale, "//
        + "          t0.ll_northing, "//
        + "          t0.ll_easting, "//
        + "          t0.ur_northing, "//
        + "          t0.ur_easting, "//
        + "          t1.diminfo, "//
        + "          t3.sdo_root_mbr "//
        + "     FROM dc_geotheme t0, "//
        + "          all_sdo_geom_metadata t1, "//
        + "          all_indexes t2, "//
        + "          all_sdo_index_metadata t3, "//
        + "          user_users u "//
        + "    WHERE t0.isvisible = 1 "//
        + "      AND NVL(t0.owner,u.username) = t1.owner "//
        + "      AND t0.table_name = t1.table_name "//
        + "      AND t0.column_name = t1.column_name "//
        + "      AND NVL(t0.owner,u.username) = t2.table_owner "//
        + "      AND t0.table_name = t2.table_name "//
        + "      AND t0.column_name = replace(t3.sdo_column_name, '\"') "//
        + "      AND t2.ityp_owner = 'MDSYS' "//
        + "      AND t2.ityp_name = 'SPATIAL_INDEX' "//
        + "      AND t2.owner = t3.sdo_index_owner "//
        + "      AND t2.index_name = t3.sdo_index_name" //
  ;

  /**
   * Listing variant of layerStatement101. It returns NULL for the root MBR, keeping the column
   * count and order identical to the other statements.
   */
  static final String layersStatement101 = ""//
        + "          SELECT NVL(t0.owner,u.username), "
        + "          t0.table_name, "
        + "          t0.column_name, "
        + "          t0.printname, "
        + "          t3.sdo_layer_gtype, "
        + "          t0.geometrytype, "
        + "          t1.srid, "
        + "          t0.isexportable, "
        + "          t0.sposition, "
        + "          t0.min_scale, "
        + "          t0.max_scale, "
        + "          t0.ll_northing, "
        + "          t0.ll_easting, "
        + "          t0.ur_northing, "
        + "          t0.ur_easting, "
        + "          t1.diminfo, "
        + "          null as sdo_root_mbr "
        + "     FROM dc_geotheme t0, "
        + "          all_sdo_geom_metadata t1, "
        + "          all_indexes t2, "
        + "          all_sdo_index_metadata t3, "
        + "          user_users u "
        + "    WHERE t0.isvisible = 1 "
        + "      AND NVL(t0.owner,u.username) = t1.owner "
        + "      AND t0.table_name = t1.table_name "
        + "      AND t0.column_name = t1.column_name "
        + "      AND NVL(t0.owner,u.username) = t2.table_owner "
        + "      AND t0.table_name = t2.table_name "
        + "      AND t0.column_name = replace(t3.sdo_column_name, '\"') "
        + "      AND t2.ityp_owner = 'MDSYS' "
        + "      AND t2.ityp_name = 'SPATIAL_INDEX' "
        + "      AND t2.owner = t3.sdo_index_owner "
        + "      AND t2.index_name = t3.sdo_index_name";

  /**
   * Picks one of four statements from the version and whether a list is wanted.
   */
  private static String getLayerDescriptionStatement(int majorVersion,
                                                     int minorVersion,
                                                     final boolean isListStatement) {
    // Combines the version parts as major plus minor/10, so 10 and 2 give 10.2, which is not below
    // 10.2 and selects the statement with the root MBR. 10 and 1 give 10.1, which selects the
    // variant without it.
    final double version = majorVersion + ((double) minorVersion / 10);
    if (isListStatement) {
      if (version < 10.2) {
        return layersStatement101;
      }
      else {
        return layersStatement;
      }
    }
    if (version < 10.2) {
      return layerStatement101;
    }
    else {
      return layerStatement;
    }
  }

  /**
   * Returns null when no visible theme matches. If several rows match, only the first is decoded.
   * The result set and statement are closed in the finally block on every path, including early
   * returns.
   */
  @SuppressWarnings("resource")
  @Override
  public CadenzaLayerDescription readLayerDescription(final Connection connection,
                                                      final ISdoConnectionDescription connectionDescription,
                                                      String schemaName,
                                                      String tableName,
                                                      String geometryColumnName) throws SQLException {
  	PreparedStatement statement = null;
    ResultSet resultSet = null;
    try {
      final String statementText = getLayerDescriptionStatement(
                                                                DbUtilities.getMajorVersion(connection),
                                                                DbUtilities.getMinorVersion(connection),
                                                                false);
      logger.debug("execute SQL Statment: " + statementText);
      logger.debug("execute SQL Statment: Schema: " + DbUtilities.getSchemaName(connection, schemaName) + " Table: " + tableName + " Geometry Column: " + geometryColumnName);
      statement = connection.prepareStatement(statementText);
      // Only the owner is upper-cased, after DbUtilities resolves the given schema name. Table and
      // column names are bound unchanged, so their case must match the stored theme metadata
      // exactly.
      statement.setString(1, DbUtilities.getSchemaName(connection, schemaName).toUpperCase());
      statement.setString(2, tableName);
      statement.setString(3, geometryColumnName);
      // A false result means no result set was produced, which is treated the same as no matching
      // layer.
      if (!statement.execute()) {
        return null;
      }
      resultSet = statement.getResultSet();
      if (!resultSet.next()) {
        return null;
      }
      // Decodes the row the cursor now stands on.
      return readLayerDescriptionFromResultSet(connectionDescription, connection, resultSet);
    } finally {
      DbUtilities.close(resultSet);
      DbUtilities.close(statement);
    }
  }

  /**
   * Lists every visible theme. An empty result, or an execute that yields no result set, gives an
   * empty array rather than null.
   */
  @SuppressWarnings("resource")
  @Override
	public CadenzaLayerDescription[] readLayerDescriptions(final Connection connection,
			final ISdoConnectionDescription connectionDescription) throws SQLException {
  	PreparedStatement statement = null;
  	ResultSet resultSet = null;
  	try {
  	final String statementText = getLayerDescriptionStatement(
  			DbUtilities.getMajorVersion(connection),
  			DbUtilities.getMinorVersion(connection),
  			true);
  	logger.debug("execute SQL Statment: " + statementText);
  	statement = connection.prepareStatement(statementText);
  	final List<CadenzaLayerDescription> sdoLayerDescriptions = new ArrayList<>();
  	// If execute reports no result set, the loop is skipped and the empty list is returned.
  	if (statement.execute()) {
  		resultSet = statement.getResultSet();
  		while (resultSet.next()) {
  			try {
  				// Any exception from decoding one row is logged as a warning, and reading
  				// continues with the next row. A single bad layer therefore drops out of the array
  				// instead of aborting the whole listing.
  				final CadenzaLayerDescription layerDescription = readLayerDescriptionFromResultSet(
  						connectionDescription, connection, resultSet);
  				sdoLayerDescriptions.add(layerDescription);
  			} catch (final Exception exception) {
  				// a failing layer is skipped so the remaining layers can still be read
  				logger.warn(exception);
  			}
  		}
  	}
		return sdoLayerDescriptions.toArray(new CadenzaLayerDescription[sdoLayerDescriptions
  			.size()]);
  	} finally {
    	  DbUtilities.close(resultSet);
    	  DbUtilities.close(statement);
  	}
  }

	/**
	 * Decodes the current row in SELECT order by pre-incrementing columnNum before each read.
	 * Reordering these reads, or the SELECT list, shifts every later column. The geometry type is
	 * resolved between reading the sixth column and the seventh, and that may issue further
	 * queries on the same connection.
	 */
	private CadenzaLayerDescription readLayerDescriptionFromResultSet(
			final ISdoConnectionDescription connectionDescription, final Connection connection,
			final ResultSet resultSet) throws SQLException {
  	int columnNum = 0;
  	final String schemaName = resultSet.getString(++columnNum);
  	final String tableName = resultSet.getString(++columnNum);
  	final String geometryColumnName = resultSet.getString(++columnNum);
  	final String printName = resultSet.getString(++columnNum);
  	// The index layer gtype text is used only when the theme's own geometry type column resolves
  	// to UNSET.
  	final String sdoGeometryTypeName = resultSet.getString(++columnNum);
  	final CadenzaGeometryType cadenzaGeometryType = CadenzaGeometryType.getByName(resultSet
  			.getString(++columnNum));
  	final GeometryType geometryType = getGeometryType(connection, schemaName, tableName,
  			geometryColumnName, cadenzaGeometryType, sdoGeometryTypeName);
  	final int srid = getSrid(resultSet, ++columnNum);
  	// A NULL export flag counts as exportable; see getBoolean.
  	final boolean isExportable = getBoolean(resultSet, ++columnNum);
  	final BigDecimal sortOrderingElement = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal minScale = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal maxScale = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal llNorthing = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal llEasting = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal urNorthing = getBigDecimal(resultSet, ++columnNum);
  	final BigDecimal urEasting = getBigDecimal(resultSet, ++columnNum);
  	// The diminfo array supplies both the dimension count and the fallback extent for the world
  	// box.
  	final ARRAY diminfo = (ARRAY) resultSet.getArray(++columnNum);
  	final int dimension = SdoUtilities.extractDimensionFromDimInfo(diminfo);
  	final Envelope worldBox = buildWorldBox(llNorthing, llEasting, urNorthing, urEasting,
  			SdoUtilities.extractExtentFromDimInfo(diminfo));
  	// The statements for versions before 10.2 always deliver NULL in this column.
  	final STRUCT sdoRootGeometry = (STRUCT) resultSet.getObject(++columnNum);
  	final Envelope envelope = getEnvelopFromIndexRootMbrGeometryStruct(sdoRootGeometry);

  	// Constraints are read first because attribute reading takes them as input; both are then
  	// stored in the description.
  	final Map<String, Constraint> constraints = getConstraints(connection, schemaName, tableName);
  	final ISdoAttributeDescription[] attributeDescriptions = getAttributeDescriptions(connection,
  			schemaName, tableName, constraints);

	// The ownership flag compares the connection's user name with the schema using case-sensitive
	// equals. A NULL minimum scale becomes 0 and a NULL maximum becomes Double.MAX_VALUE, so
	// missing bounds leave the scale range open.
	return new CadenzaLayerDescription(
  			new SdoLayerConnectionDescription(
  			connectionDescription, schemaName, tableName, geometryColumnName), printName,
  			geometryType, CadenzaGeometryTypeToSdoGeometryTypeConverter
  					.getSdoGeometryType(cadenzaGeometryType), dimension, //
  			srid, worldBox, envelope, //
  			connection.getMetaData().getUserName().equals(schemaName), attributeDescriptions,
  			constraints, isExportable, //
  			sortOrderingElement,
  			minScale == null ? 0 : minScale.doubleValue(), maxScale == null ? Double.MAX_VALUE
  					: maxScale.doubleValue()//
  	);
	}

	/**
	 * Uses the theme's own corners only when all four are present; if any one is NULL, the extent
	 * taken from diminfo is returned instead. Easting maps to x and northing to y, so ll (E 3, N
	 * 5) and ur (E 7, N 9) give x 3 to 7 and y 5 to 9.
	 */
	private Envelope buildWorldBox(final BigDecimal llNorthing, final BigDecimal llEasting,
			final BigDecimal urNorthing, final BigDecimal urEasting, final Envelope dimInfoExtent) {
  	if (llEasting != null && llNorthing != null && urEasting != null && urNorthing != null) {
  		return new Envelope(llEasting.doubleValue(), urEasting.doubleValue(), llNorthing
  				.doubleValue(), urNorthing.doubleValue());
  	} else {
		return dimInfoExtent;
  	}
  }

	/**
	 * Returns null for SQL NULL, so callers can tell an absent value from zero.
	 */
	private BigDecimal getBigDecimal(final ResultSet resultSet, final int columnNum)
			throws SQLException {
  	final BigDecimal result = resultSet.getBigDecimal(columnNum);
		if (resultSet.wasNull()) {
			return null;
		}
		return result;
  }

	/**
	 * JDBC getBoolean returns false for SQL NULL, so wasNull is checked to treat NULL as true
	 * rather than false.
	 */
	private boolean getBoolean(final ResultSet resultSet, final int columnNum) throws SQLException {
  	final boolean result = resultSet.getBoolean(columnNum);
		if (resultSet.wasNull()) {
			return true;
  	}
		return result;
  }

	/**
	 * An explicit theme geometry type wins. Only UNSET falls back to the SDO type, resolved from
	 * the index layer gtype text and then mapped by the overload that takes an SdoGeometryType.
	 */
	private GeometryType getGeometryType(final Connection connection, final String schemaName,
			final String tableName, final String geometryColumnName,
			final CadenzaGeometryType cadenzaGeometryType, final String sdoGeometryTypeName)
			throws SQLException {
  	if (cadenzaGeometryType == CadenzaGeometryType.UNSET) {
  		final SdoGeometryType sdoGeometryType = getSdoGeometryType(connection, schemaName,
  				tableName, geometryColumnName, sdoGeometryTypeName);
  		return getGeometryType(connection, schemaName, tableName, geometryColumnName,
  				sdoGeometryType);
  	}
		return cadenzaGeometryType.getGeometryType();
  }
}
