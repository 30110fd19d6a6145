/*
 * Runs FeatureStoreConnector against a local PostGIS database. It checks the schema the connector
 * registers, a box query through DataStoreQueryExecutable, and the attribute view of the returned
 * feature. Connecting twice with equal parameters, and reloading the registry, both keep a single
 * schema instance. Incomplete connection parameters make the connector fail, with the cause
 * wrapped in an InvocationTargetException.
 */
package de.gallanix.gis.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.datastore.feature.DataStoreFeatureSchema;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.feature.DataStoreQuery;
import de.gallanix.gis.datastore.feature.DataStoreQueryExecutable;
import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;
import de.gallanix.gis.datastore.featurestore.FeatureStoreConnector;
import de.gallanix.gis.datastore.layer.DataStoreAttributeFactory;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributesFromFeatureProxyRetriever;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.NullVectorDataTransformer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.Test;

/**
 * Connecting a PostGIS data store and querying a layer of it, on the local PostGIS database
 * (config/postgis/gisdata.sql, set up by .ci/run).
 */
public class PostGisDataStoreConnectTest {

  /**
   * Builds a fresh map on each call, so a test can remove an entry without affecting the others;
   * all values are strings.
   */
  private static Map<String, String> params() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("dbtype", "postgis");
    params.put("host", "localhost");
    params.put("port", "5432");
    params.put("database", "gisdata");
    params.put("user", "gisowner");
    params.put("passwd", "PASSWORD");
    return params;
  }

  @Test
  public void connectsAndQueriesTheFeaturesInTheRequestedBox() throws Exception {
    // Each test uses its own registry, so schemas registered by one test do not carry over into
    // another.
    FeatureSchemaRegistry registry = new FeatureSchemaRegistry();
    FeatureStoreConnector connector = new FeatureStoreConnector(registry);
    DataStoreFeatureSchema schema = connector.doConnect(new NullProgressMonitor(), NonCancelable.getInstance(),
        params());
    assertEquals(1, schema.getRootFeatureTypes().length);
    DataStoreFeatureType areas = schema.getType("areas");
    assertEquals(GeometryType.POLYGON, areas.getGeometryType());
    assertFalse(areas.isMultiGeometry());
    IWorldBox extent = areas.getExtent();
    // Both boxes are compared as WorldBox strings, built the same way on both sides, so the check
    // does not depend on how IWorldBox implements equality.
    assertEquals(new WorldBox(1100, 3000, 3100, 1000).toString(), new WorldBox(extent).toString());
    // a second connect with equal parameters reuses the registered schema
    assertTrue(schema == connector.doConnect(new NullProgressMonitor(), NonCancelable.getInstance(), params()));

    // the layer's attribute list as the layer factory builds it
    DataStoreQuery query = new DataStoreQuery(areas, new DataStoreAttributeFactory(areas).createLayerAttributeList());
    // The listener collects result sets here; the checks below read only the first one.
    final List<FeatureProxySet> results = new ArrayList<FeatureProxySet>();
    query.setQueryResultListener(new QueryResultListener() {
      public void queryFinished(IQueryExecutable queryExecutable, FeatureProxySet set) {
        results.add(set);
      }

      public void queryFailed(IQueryExecutable queryExecutable, Throwable t) {
        // Rethrowing turns a failed query into a test failure rather than an empty result list.
        throw new AssertionError(t);
      }

      public void queryFinished(IQueryExecutable queryExecutable) {
      }

      public void putQueryResult(IQueryExecutable queryExecutable, FeatureProxySet set) {
      }

      public void queryInterrupted(IQueryExecutable queryExecutable) {
      }
    });
    // The query box covers only part of the layer's extent, and exactly one feature is expected
    // inside it.
    new DataStoreQueryExecutable(query, new NullVectorDataTransformer(), new WorldBox(1000, 3050, 2200, 2100),
        new IDataAfterGeoRequestUpdateable[0]).execute();

    Iterator<IFeatureProxy> features = results.get(0).iterator();
    IFeatureProxy feature = features.next();
    // Exactly one feature: there must be no second one.
    assertFalse(features.hasNext());
    assertEquals(new FeatureProxyId("1"), feature.getId());
    assertEquals("Nord", feature.getAttributeValue("name"));
    // the attribute table shows the visible attributes of the first feature, read by index
    IColumnAttribute[] attributes = AttributesFromFeatureProxyRetriever.retrieveGeoAttributesFrom(feature);
    assertEquals(1, attributes.length);
    assertEquals("name", attributes[0].getName());
    assertTrue(attributes[0].isVisible());
    // Index 0 must reach the same value as the lookup by the name "name".
    assertEquals("Nord", feature.getAttributeValue(0));
    Geometry geometry = feature.getGeometry();
    // The area is compared exactly, with a tolerance of 0.0.
    assertEquals(800000.0, geometry.getArea(), 0.0);
  }

  @Test
  public void reloadingAllConnectionsRegistersTheSchemaAgain() throws Exception {
    FeatureSchemaRegistry registry = new FeatureSchemaRegistry();
    DataStoreFeatureSchema schema = new FeatureStoreConnector(registry).doConnect(new NullProgressMonitor(),
        NonCancelable.getInstance(), params());
    // Reloading builds the schemas again from the stored connections; the same instance must still
    // be the only registered one.
    registry.reloadAllDbFeatureSchemas(new NullProgressMonitor());
    assertEquals(1, registry.getDbFeatureSchemaCount());
    assertTrue(schema == registry.getAllRegisteredSchemata()[0]);
    assertEquals(1, schema.getRootFeatureTypes().length);
  }

  @Test
  public void failsWhenNoStoreTakesTheParameters() throws Exception {
    Map<String, String> params = params();
    // Without this entry, no data store accepts the parameters.
    params.remove("host");
    try {
      new FeatureStoreConnector(new FeatureSchemaRegistry()).doConnect(new NullProgressMonitor(),
          NonCancelable.getInstance(), params);
      // Reached only if doConnect returns normally.
      fail();
    }
    catch (InvocationTargetException e) {
      // The connector wraps its failures, so the real exception is the cause.
      assertTrue(e.getCause() instanceof FeatureDataStoreException);
      assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("No DataStore found"));
    }
  }
}
