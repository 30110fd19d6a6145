/*
 * Reads the PostGIS schema through PostGisFeatureSchemaReader, then runs a box query through
 * PostGisQueryExecutable and checks what comes back. The schema gives one root feature type. Its
 * layer description supplies both the identifier column and the attribute list. A PostGisQuery on
 * that type reports its result set to a listener, which collects it into a list. The assertions
 * then follow one feature from that set through attribute lookup by name, by index and through the
 * attribute table retriever.
 */
package de.gallanix.gis.postgis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributesFromFeatureProxyRetriever;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.postgis.attribute.PostGisAttributeDescriptionConverter;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.io.PostGisFeatureSchemaReader;
import de.gallanix.gis.postgis.io.PostGisQuery;
import de.gallanix.gis.postgis.io.PostGisQueryExecutable;
import de.gallanix.gis.postgis.pro.access.PostGisConnectionDescriptionModel;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.NullVectorDataTransformer;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Reads the table areas of the local PostGIS database (config/postgis/gisdata.sql, set up by
 * .ci/run) through the direct connection that the data connection wizard opens.
 */
public class PostGisDirectReadTest {

  @Test
  public void readsTheLayersAndTheFeaturesInTheRequestedBox() throws Exception {
    // Sets the host system property before any connection description is created, so every later
    // step of this test sees localhost.
    System.setProperty("gis.postgis.host", "localhost");
    IFeatureSchema schema = new PostGisFeatureSchemaReader(new PostGisConnectionDescriptionModel().getDescription())
        .read();
    // Exactly one root feature type is expected, so index 0 below is the areas table. The cast
    // assumes the reader returns PostGisFeatureType instances.
    assertEquals(1, schema.getRootFeatureTypes().length);
    PostGisFeatureType areas = (PostGisFeatureType) schema.getRootFeatureTypes()[0];
    assertEquals("public.areas", areas.getFeatureTypeName());
    // the integer primary key identifies the features
    assertEquals("id", areas.getLayerDescription().getIdentifierAttributeDescriptions()[0].getColumnName());
    // the layer's attribute list, as the layer factory converts it, names the columns
    IColumnAttribute[] layerAttributes = new PostGisAttributeDescriptionConverter()
        .convertAttributeDescriptions(areas.getLayerDescription().getAttributeDescriptions());
    assertEquals("id", layerAttributes[0].getName());
    assertEquals("name", layerAttributes[1].getName());

    // The listener adds each finished result set to results. A failure becomes an AssertionError,
    // so the test fails with the cause attached. The remaining callbacks do nothing.
    PostGisQuery query = new PostGisQuery(areas);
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
    // results.get(0) is read right after execute() returns. The test therefore relies on
    // queryFinished having been called by then, since nothing waits for a later callback. The
    // empty array passes no updateable objects.
    new PostGisQueryExecutable(query, areas, new NullVectorDataTransformer(), new WorldBox(1000, 3050, 2200, 2100),
        new IDataAfterGeoRequestUpdateable[0]).execute();

    // Exactly one feature must come back for this box: the first is Nord, and hasNext must be
    // false at the end.
    Iterator<IFeatureProxy> features = results.get(0).iterator();
    IFeatureProxy nord = features.next();
    assertEquals("Nord", nord.getAttributeValue("name"));
    // the attribute table shows the visible attributes of the first feature, read by index
    IColumnAttribute[] attributes = AttributesFromFeatureProxyRetriever.retrieveGeoAttributesFrom(nord);
    // The retriever gives two attributes, the second of which is name and is visible.
    assertEquals(2, attributes.length);
    assertEquals("name", attributes[1].getName());
    assertTrue(attributes[1].isVisible());
    // Index 1 must give the same value as the lookup by name, matching position 1 in the
    // retriever's list.
    assertEquals("Nord", nord.getAttributeValue(1));
    // The area is compared with zero tolerance, so the stored geometry must measure exactly 800000
    // square units.
    assertEquals(800000.0, nord.getGeometry().getArea(), 0.0);
    assertFalse(features.hasNext());
  }
}
