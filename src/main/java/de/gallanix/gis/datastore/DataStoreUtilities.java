/*
 * Static helpers for data store code: pull a DataStoreQuery out of a feature layer, close GeoTools
 * feature readers and writers through IOUtilities, and copy a parameter map with its password
 * value masked.
 */
package de.gallanix.gis.datastore;

import de.gallanix.gis.datastore.feature.DataStoreQuery;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.QueryDataProvider;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.io.IOUtilities;

import org.geotools.data.FeatureReader;
import org.geotools.data.FeatureWriter;

public class DataStoreUtilities {

  /**
   * Returns null unless the layer's provider is a QueryDataProvider whose query is a
   * DataStoreQuery.
   */
  public static DataStoreQuery getDataStoreQuery(IFeatureLayer layer) {
    IFeatureLayerDataProvider dataProvider = layer.getFeatureLayerDataProvider();
    if (!(dataProvider instanceof QueryDataProvider)) {
      return null;
    }
    QueryDataProvider queryDataProvider = (QueryDataProvider) dataProvider;

    if (!(queryDataProvider.getQuery() instanceof DataStoreQuery)) {
      return null;
    }
    DataStoreQuery dataStoreQuery = (DataStoreQuery) queryDataProvider.getQuery();

    return dataStoreQuery;
  }

  /**
   * Wraps the reader in an anonymous Closeable so IOUtilities.close can take it; a null reader
   * makes the wrapper do nothing.
   */
  public static void close(final FeatureReader reader) {
    IOUtilities.close(new Closeable() {

      @Override
      public void close() throws IOException {
        if (reader == null) {
          return;
        }
        reader.close();
      }
    });
  }

  /**
   * Same Closeable wrapping as for readers; a null writer is skipped.
   */
  public static void close(final FeatureWriter writer) {
    IOUtilities.close(new Closeable() {

      @Override
      public void close() throws IOException {
        if (writer == null) {
          return;
        }
        writer.close();
      }
    });
  }

  /**
   * Builds a new map and leaves the input untouched. Only the exact, case-sensitive key password
   * is masked, e.g. {user=gis, password=secret} becomes {user=gis, password=****}.
   */
  public static Map<String, String> filterPasswordParam(Map<String, String> dataStoreParams) {
    Map<String, String> params = new HashMap<String, String>();
    for (Map.Entry<String, String> param : dataStoreParams.entrySet()) {
      if ("password".equals(param.getKey())) {
        params.put(param.getKey(), "****");
      }
      else {
        params.put(param.getKey(), param.getValue());
      }
    }
    return params;
  }

}
