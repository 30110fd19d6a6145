/*
 * Reads and writes legends and symbols using a legend schema version that is detected from the
 * database once per instance. The first call checks through JDBC metadata whether two optional
 * columns exist, caches the result, and hands it to every reader or writer built afterwards. Each
 * public method builds a fresh RipsLegendDbReader or RipsLegendDbWriter on the supplied connection
 * and delegates to it.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.DefaultDbStatementLimitations;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;
import gis.spatialadapter.management.SQLStatements;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Lesen und Schreiben von Legenden und Symbolen für Rips
 * via RipsLegendDbReader und RipsLegendDbWriter.
 */
public class RIPSLegendQueryLogic implements UISNames {

  private static final Logger logger =
      Logging.getLogger(RIPSLegendQueryLogic.class);

  /**
   * Null until the first public call. Afterwards it is reused for later connections too, so it
   * reflects the database of that first connection.
   */
  private RipsLegendSchemeVersionInfo legendSchemeVersionInfo = null;

  /**
   * Ermittle anhand der Datenbank lediglich 1 mal, welches RIPS-Schema verwendet wird.
   *
   * @param connection
   * Verbindung zur Datenbank.
   * @return Version des Legenden-Schemas, abhängig von den Spalten
   * GEO_RENDERER_CLASSBREAKS.INTERVAL_TYPE und GEO_MARKER_CHARACTER.FONT_STYLE
   */
  private RipsLegendSchemeVersionInfo
      getLegendSchemeVersionInfo(Connection connection) {
    if (legendSchemeVersionInfo == null) {
      legendSchemeVersionInfo = new RipsLegendSchemeVersionInfo(isNewSchemeSupported(connection),
          isCharacterMarkerFontStyleSupported(connection));
      logger.info("Database schema " + legendSchemeVersionInfo);
    }
    return legendSchemeVersionInfo;
  }

  private boolean isNewSchemeSupported(Connection connection) {
    return isTableColumnAvailable(connection, "GEO_RENDERER_CLASSBREAKS", "INTERVAL_TYPE");
  }

  private boolean isCharacterMarkerFontStyleSupported(Connection connection) {
    return isTableColumnAvailable(connection, "GEO_MARKER_CHARACTER", "FONT_STYLE");
  }

  /**
   * Passes null catalog and schema, so a matching column in any schema counts, and any returned
   * row means present. Under JDBC the names are LIKE patterns, so each underscore matches any
   * single character. A SQLException is logged as a warning and treated as an absent column rather
   * than failing the call.
   */
  private boolean isTableColumnAvailable(Connection connection, String tableName, String columnName) {
    ResultSet resultSet = null;
    try {
      final DatabaseMetaData metaData = connection.getMetaData();
      resultSet = metaData.getColumns(null, null, tableName, columnName);
      return resultSet.next();
    } catch (SQLException ex) {
      logger.warn(ex);
      return false;
    } finally {
      DbUtilities.close(resultSet);
    }
  }

  /**
   * Schema detection swallows its own errors, so a SQLException from this method or the overload
   * below comes from the reader.
   */
  public Legend[] getLegends(Connection connection, FeatureType featureType,
      SQLStatements statements, ICancellableTray queryCancler) throws SQLException {
    final RipsLegendDbReader reader = new RipsLegendDbReader(connection, statements,
        getLegendSchemeVersionInfo(connection));
    return reader.getLegends(featureType, queryCancler);
  }

  public Legend[] getLegends(Connection connection, Integer[] legendIds,
      SQLStatements statements, ICancellableTray queryCancler) throws SQLException {
    final RipsLegendDbReader reader = new RipsLegendDbReader(connection, statements,
        getLegendSchemeVersionInfo(connection));
    return reader.getLegends(legendIds, queryCancler);
  }

  public int saveLegend(Legend legend, Connection connection, SQLStatements statements) throws SQLException {
    final RipsLegendDbWriter serializer = new RipsLegendDbWriter(connection, statements,
        getLegendSchemeVersionInfo(connection));
    return serializer.saveLegend(legend);
  }

  public List<Symbol> loadSymbols(Connection connection, SQLStatements statements,
      List<Integer> symbolIDs, ICancellableTray queryCancler) throws SQLException {
    // Under JDBC, getMaxStatementLength reports 0 when there is no limit or it is unknown; the
    // value is handed to the reader together with the symbol IDs.
    final IDbStatementLimitations statementLimitations =
        new DefaultDbStatementLimitations(connection.getMetaData().getMaxStatementLength());
    final RipsLegendDbReader reader = new RipsLegendDbReader(connection, statements,
        getLegendSchemeVersionInfo(connection));
    return reader.loadSymbols(symbolIDs, statementLimitations, queryCancler);
  }

}
