/*
 * Wires the shape adapter together: a JDBC driver and a dictionary reader that tags each table's
 * GEOMETRY column go to the base class, and getQueryLogic assembles the metadata logic, a
 * three-pass object query around the vector logic, and a translator sharing this adapter's
 * statement set.
 */
package gis.spatialadapter.adapters.shape;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;

import gis.spatialadapter.adapters.jdbc.AbstractSpatialJdbcAdapter;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.management.QueryLogicFacade;
import gis.spatialadapter.management.ThreePassObjectQueryLogic;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ShapeJDBCAdapter extends AbstractSpatialJdbcAdapter implements GISAdapter {
  private String adapterName;
  private ShapeSQLStatements sqlStatements;

  protected ShapeJDBCAdapter(
      String adapterName,
      Driver driver,
      GeometryColumnDictionaryReader geomColDictionaryReader) {
    super(driver, geomColDictionaryReader);
    this.adapterName = adapterName;
    this.sqlStatements = new ShapeSQLStatements();
  }

  public ShapeJDBCAdapter(String adapterName, String dbUrl, String geomColumnsTable) throws
      SQLException {
    // DriverManager.getDriver throws SQLException when no registered driver accepts the URL, so
    // construction fails before any adapter exists.
    this(adapterName,
         DriverManager.getDriver(dbUrl),
         new ShapeGeometryColumnDictionaryReader()
         );
  }

  public String getName() {
    return adapterName;
  }

  public FeatureFactory getFeatureFactory() {
    // Each call makes a new factory, which reads the debug flag anew from the ShapeDBManager
    // singleton.
    return new ShapeFeatureFactory();
  }

  public QueryLogicFacade getQueryLogic(IGisFileTypeProvider gisFileTypes) {
    ThreePassObjectQueryLogic objectQueryLogic = new ThreePassObjectQueryLogic(new
        ShapeVectorQueryLogic());
    return new QueryLogicFacade(
        new ShapeMetaDataQueryLogic(),
        objectQueryLogic,
        new ShapeQueryTranslator(sqlStatements));
  }
}
