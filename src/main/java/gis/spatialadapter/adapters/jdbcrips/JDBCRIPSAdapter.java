/*
 * Sets up the generic JDBC spatial adapter for RIPS data. The wrapped driver is looked up in
 * DriverManager by URL. Geometry columns are read by a RIPSGeometryColumnDictionaryReader that
 * shares one static RIPSSQLStatements instance and receives providers for an Oracle spatial vector
 * factory and a raster factory. The adapter also supplies a UIS feature factory and a query facade
 * that combines metadata queries, two-pass vector and raster object queries, and a query
 * translator built on the same statements.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.RasterGeometryFactory;
import gis.spatialadapter.adapters.jdbc.AbstractSpatialJdbcAdapter;
import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;
import gis.spatialadapter.adapters.oraspatial.AbstractObjectQueryLogic;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryFactory;
import gis.spatialadapter.management.QueryLogicFacade;
import gis.spatialadapter.management.SQLStatements;
import gis.spatialadapter.management.TwoPassObjectQueryLogic;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class JDBCRIPSAdapter extends AbstractSpatialJdbcAdapter implements GISAdapter {

  private static final Logger logger = Logging.getLogger(JDBCRIPSAdapter.class);
  /**
   * Shared by every adapter instance. It is declared as SQLStatements but cast to
   * RIPSSQLStatements wherever it is used, so it must stay that type.
   */
  private static final SQLStatements RIPS_SQL_STATEMENTS = new RIPSSQLStatements();
  /**
   * One provider shared across all adapters; each call still returns a new RasterGeometryFactory.
   */
  private static final IGeometryFactoryProvider<RasterGeometryFactory> rasterGeometryFactoryProvider = new IGeometryFactoryProvider<RasterGeometryFactory>() {
    @Override
    public RasterGeometryFactory getGeometryFactory() {
      return new RasterGeometryFactory();
    }
  };

  public JDBCRIPSAdapter(String adapterName, String dbUrl) throws SQLException {
    super(
        adapterName,
        getDriver(dbUrl),
        createGeometryColumnsReader(new IGeometryFactoryProvider<OraSpatialGeometryFactory>() {
          public OraSpatialGeometryFactory getGeometryFactory() {
            return new OraSpatialGeometryFactory(new DefaultInvalidGeometryHandler());
          }
        })
    );

  }

  private static Driver getDriver(String dbUrl) throws SQLException {
    // DriverManager.getDriver throws SQLException when no registered driver accepts the URL, so
    // the constructor fails at that point instead of storing a null driver.
    Driver driver = DriverManager.getDriver(dbUrl);
    if (driver != null) {
      logger.debug("found driver: " + driver.getClass().getName() + " jdbc " + dbUrl);
    }
    return driver;
  }

  private static RIPSGeometryColumnDictionaryReader createGeometryColumnsReader(
      IGeometryFactoryProvider vectorGeometryFactoryProvider) { 
    return new RIPSGeometryColumnDictionaryReader(
        (RIPSSQLStatements) RIPS_SQL_STATEMENTS,
        vectorGeometryFactoryProvider, 
        rasterGeometryFactoryProvider);
    }
  

  @Override
  public FeatureFactory getFeatureFactory(IInvalidGeometryHandler invalidGeometryHandler) {
    // The handler argument is not used; every call returns a new UISFeatureFactory.
    return new UISFeatureFactory();
  }

  @Override
  public QueryLogicFacade getQueryLogic(
      IGisFileTypeProvider gisFileTypes) {
    // New query logic objects are built on every call. Only the SQL statements instance is shared
    // between the facades.
    AbstractObjectQueryLogic objectQueryLogic = 
      new TwoPassObjectQueryLogic(
          new RIPSVectorQueryLogic(),
          new RIPSRasterQueryLogic());
    return new QueryLogicFacade(
        new RIPSMetaDataQueryLogic(gisFileTypes),
        objectQueryLogic, 
        new RIPSQueryTranslator(
            (RIPSSQLStatements) RIPS_SQL_STATEMENTS));
  }
  
}
