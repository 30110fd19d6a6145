/*
 * Fills a geometry column dictionary for the RIPS adapter. A metadata query yields one row per geo
 * data table with its geometry type. Each row becomes an entry keyed by schema, table and geometry
 * column that records vector or raster, the factory provider that reads it and its storage format.
 * After these table-driven entries, two more entries keyed by bare column name are added for SHAPE
 * and IMAGE_DATA.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.spatialadapter.GeometryColumnDictionary;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.GeometryColumnFormat;
import gis.spatialadapter.IGeometryFactory;
import gis.spatialadapter.RasterGeometryFactory;
import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;
import gis.spatialadapter.adapters.jdbcrips.geometry.LocationType;
import gis.spatialadapter.adapters.jdbcrips.geometry.RipsGeometryTypeReader;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryFactory;
import gis.spatialadapter.management.SQLStatements;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class RIPSGeometryColumnDictionaryReader extends GeometryColumnDictionaryReader {

  private static final Logger logger = Logging.getLogger(RIPSGeometryColumnDictionaryReader.class);

  public RIPSGeometryColumnDictionaryReader(
      RIPSSQLStatements sqlStats,
      IGeometryFactoryProvider<? extends IGeometryFactory> vectorGeomFactoryProvider,
      IGeometryFactoryProvider<RasterGeometryFactory> rasterGeomFactoryProvider) {
    super(sqlStats, vectorGeomFactoryProvider, rasterGeomFactoryProvider);
  }

  @Override
  protected GeometryColumnDictionary readDictionaryImpl(
      GeometryColumnDictionary dictionary, Connection connection) throws SQLException {
    // Throws SQLException when no statements are set or the raster factory provider is null, and
    // nothing is read in that case.
    Ensure.ensureArgumentNotNull(dictionary);
    if (getSqlStatements() == null || getRasterGeometryFactoryProvider() == null
        && getRasterGeometryFactoryProvider() == null) {
      throw new SQLException("no queries");
    }
    readGeoDataTableColumnFormats(connection, dictionary);
    workaroundOracleJDBCBug(dictionary);
    return dictionary;
  }

  private void readGeoDataTableColumnFormats(Connection connection, GeometryColumnDictionary dictionary)
      throws SQLException {
    Statement st = null;
    ResultSet res = null;
    final String selectString = getSqlStatements().getStatement(SQLStatements.KEY_VALUE_SELECT_GEOMETRY_COLUMN_METADATA);
    logger.debug("ColumnDictionaryStmt: " + selectString);
    try {
      st = connection.createStatement();
      res = st.executeQuery(selectString);
      // Column 1 holds the numeric geometry type and column 2 the geo table name; rows are added
      // in result order, and a repeated table name is handled by addColumnFormat.
      while (res.next()) {
        final int geometryType = res.getInt(1);
        final String geoDataTableName = res.getString(2);
        logger.debug("Processing " + geoDataTableName + " of geometryType: " + geometryType);
        // Location is fixed here, so the SACHDATENTABELLE branches in the helpers below are not
        // taken for these rows: vector columns get format SHAPE and column name SHAPE.
        final LocationType locationType = LocationType.LOKALE_DATENBANK;
        final boolean isVectorGeometry = isVectorGeometry(geometryType);
        final GeometryColumnFormat geomColFormat = createGeometryColumnFormat(
            locationType, isVectorGeometry);
        final QualifiedColumnName qColName = createQualifiedColumnName(geoDataTableName,
            locationType, isVectorGeometry);
        dictionary.addColumnFormat(qColName, geomColFormat);
      }
    } finally {
      // Under JDBC, closing the statement also closes its result set, so res needs no separate
      // close.
      DbUtilities.close(st);
    }
  }

  /**
   * Vector columns use the vector provider with format Double for attribute tables and SHAPE
   * otherwise; all other columns use the raster provider with format PNG.
   */
  private GeometryColumnFormat createGeometryColumnFormat(LocationType locationType, boolean isVectorGeometry) {
    if (isVectorGeometry) {
      return new GeometryColumnFormat(getVectorGeometryFactoryProvider(), isVectorGeometry,
          locationType == LocationType.SACHDATENTABELLE ? "Double" : "SHAPE");
    }
    return new GeometryColumnFormat(getRasterGeometryFactoryProvider(), isVectorGeometry, "PNG");
  }

  /**
   * Als Schemaname wird GEO verwendet, sofern der Tabellenname kein eigenes Schema enthält.
   */
  private QualifiedColumnName createQualifiedColumnName(String geoDatenTab,
      LocationType locationType, boolean isVectorGeometry) {
    String schemaName = "GEO";
    String tableName = geoDatenTab;
    // Splits on dots and spaces and keeps only the first two tokens. "ABC.RASTER1" gives schema
    // ABC and table RASTER1, and "A.B.C" gives A and B. "RASTER1." has a single token, so it stays
    // table "RASTER1." in schema GEO.
    if (geoDatenTab.indexOf('.') != -1 || geoDatenTab.indexOf(' ') != -1) {
      StringTokenizer strTok = new StringTokenizer(geoDatenTab, ". ");
      int nTokens = strTok.countTokens();
      if (nTokens > 1) {
        schemaName = strTok.nextToken();
        tableName = strTok.nextToken();
      }
    }
    final String columnName;
    // Vector data sits in RECHTSWERT for attribute tables and in SHAPE otherwise; raster data is
    // always in IMAGE_DATA.
    if (isVectorGeometry) {
      columnName =
          locationType == LocationType.SACHDATENTABELLE ? "RECHTSWERT" : "SHAPE";
    } else {
      columnName = "IMAGE_DATA";
    }
    return new QualifiedColumnName(schemaName, tableName, columnName);
  }

  /**
   * Adds fallback entries keyed only by column name, without schema or table. SHAPE becomes an
   * SDO_GEOMETRY vector column whose provider builds a new OraSpatialGeometryFactory on each call,
   * and IMAGE_DATA becomes a PNG raster column.
   */
  private void workaroundOracleJDBCBug(GeometryColumnDictionary dictionary) {
    dictionary.addColumnFormat(new QualifiedColumnName("SHAPE"),
        new GeometryColumnFormat(new IGeometryFactoryProvider<IGeometryFactory>() {

          @Override
          public IGeometryFactory getGeometryFactory() {
            return new OraSpatialGeometryFactory(new DefaultInvalidGeometryHandler());
          }

        }, true, "SDO_GEOMETRY")); //$NON-NLS-1$ //$NON-NLS-2$
    dictionary.addColumnFormat(new QualifiedColumnName(
        "IMAGE_DATA"), new GeometryColumnFormat(getRasterGeometryFactoryProvider(), false, "PNG")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Only codes that RipsGeometryTypeReader maps to RASTER count as raster; every other mapped type
   * counts as vector.
   */
  private boolean isVectorGeometry(int geometryType) {
    GeometryType geometryDataType =
        RipsGeometryTypeReader.getInternalGeometryDataType(geometryType);
    if (geometryDataType == GeometryType.RASTER) {
      return false;
    }
    return true;
  }

  /**
   * Always throws UnreachableCodeReachedException.
   */
  @Override
  protected GeometryColumnFormat getVectorColumnFormat() {
    throw new UnreachableCodeReachedException("Not necessary yet implemented");
  }

}
