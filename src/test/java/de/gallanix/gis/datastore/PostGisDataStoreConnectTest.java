package de.gallanix.gis.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKBWriter;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.datastore.feature.DataStoreFeatureSchema;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.feature.DataStoreQuery;
import de.gallanix.gis.datastore.feature.DataStoreQueryExecutable;
import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;
import de.gallanix.gis.datastore.featurestore.FeatureStoreConnector;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.NullVectorDataTransformer;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connecting a PostGIS data store and querying a layer of it, with an H2 database in place of the
 * PostgreSQL server (see H2PostgisDataStoreFactory).
 */
public class PostGisDataStoreConnectTest {

  @BeforeClass
  public static void createDatabase() throws Exception {
    try (Connection connection = DriverManager.getConnection(H2PostgisDataStoreFactory.url("gis"), "sa", "");
        Statement statement = connection.createStatement()) {
      statement.execute("CREATE ALIAS ST_AsBinary FOR '" + H2PostgisDataStoreFactory.class.getName() + ".asBinary'");
      statement.execute("CREATE TABLE geometry_columns (f_table_schema VARCHAR(40), f_table_name VARCHAR(40),"
          + " f_geometry_column VARCHAR(40), type VARCHAR(40))");
      statement.execute("INSERT INTO geometry_columns VALUES ('public', 'districts', 'geom', 'POLYGON')");
      statement.execute("CREATE TABLE districts (id INTEGER PRIMARY KEY, name VARCHAR(40), geom VARBINARY(1000))");
      statement.execute("CREATE TABLE notes (text VARCHAR(40))");
      try (PreparedStatement insert = connection.prepareStatement("INSERT INTO districts VALUES (?, ?, ?)")) {
        addDistrict(insert, 1, "Nord", "POLYGON ((0 10, 10 10, 10 20, 0 20, 0 10))");
        addDistrict(insert, 2, "Sued", "POLYGON ((100 0, 110 0, 110 5, 100 5, 100 0))");
      }
    }
  }

  private static void addDistrict(PreparedStatement insert, int id, String name, String wkt) throws Exception {
    insert.setInt(1, id);
    insert.setString(2, name);
    insert.setBytes(3, new WKBWriter().write(new WKTReader().read(wkt)));
    insert.executeUpdate();
  }

  private static Map<String, String> params() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("dbtype", "postgis");
    params.put("host", "h2");
    params.put("database", "gis");
    params.put("user", "sa");
    params.put("passwd", "");
    return params;
  }

  @Test
  public void connectsAndQueriesTheFeaturesInTheRequestedBox() throws Exception {
    FeatureSchemaRegistry registry = new FeatureSchemaRegistry();
    FeatureStoreConnector connector = new FeatureStoreConnector(registry);
    DataStoreFeatureSchema schema = connector.doConnect(new NullProgressMonitor(), NonCancelable.getInstance(),
        params());
    assertEquals(1, schema.getRootFeatureTypes().length);
    DataStoreFeatureType districts = schema.getType("districts");
    assertEquals(GeometryType.POLYGON, districts.getGeometryType());
    assertFalse(districts.isMultiGeometry());
    IWorldBox extent = districts.getExtent();
    assertEquals(new WorldBox(0, 20, 110, 0).toString(), new WorldBox(extent).toString());
    // a second connect with equal parameters reuses the registered schema
    assertTrue(schema == connector.doConnect(new NullProgressMonitor(), NonCancelable.getInstance(), params()));

    DataStoreQuery query = new DataStoreQuery(districts, new LayerAttributeList(new IColumnAttribute[0]));
    final List<FeatureProxySet> results = new ArrayList<FeatureProxySet>();
    query.setQueryResultListener(new QueryResultListener() {
      public void queryFinished(IQueryExecutable queryExecutable, FeatureProxySet set) {
        results.add(set);
      }

      public void queryFailed(IQueryExecutable queryExecutable, Throwable t) {
        throw new AssertionError(t);
      }

      public void queryFinished(IQueryExecutable queryExecutable) {
      }

      public void putQueryResult(IQueryExecutable queryExecutable, FeatureProxySet set) {
      }

      public void queryInterrupted(IQueryExecutable queryExecutable) {
      }
    });
    new DataStoreQueryExecutable(query, new NullVectorDataTransformer(), new WorldBox(-5, 25, 20, 5),
        new IDataAfterGeoRequestUpdateable[0]).execute();

    Iterator<IFeatureProxy> features = results.get(0).iterator();
    IFeatureProxy feature = features.next();
    assertFalse(features.hasNext());
    assertEquals(new FeatureProxyId("1"), feature.getId());
    assertEquals("Nord", feature.getAttributeValue("name"));
    Geometry geometry = feature.getGeometry();
    assertEquals(100.0, geometry.getArea(), 0.0);
  }

  @Test
  public void failsWhenNoStoreTakesTheParameters() throws Exception {
    Map<String, String> params = params();
    params.remove("host");
    try {
      new FeatureStoreConnector(new FeatureSchemaRegistry()).doConnect(new NullProgressMonitor(),
          NonCancelable.getInstance(), params);
      fail();
    }
    catch (InvocationTargetException e) {
      assertTrue(e.getCause() instanceof FeatureDataStoreException);
      assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("No DataStore found"));
    }
  }
}
