/*
 * A JDBC-backed feature data store for PostGIS whose display name is built from its connection
 * parameters.
 */
package de.gallanix.gis.datastore.postgis;

import de.gallanix.gis.datastore.featurestore.AbstractJdbcFeatureDataStore;
import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;

import java.text.MessageFormat;
import java.util.Map;

public class PostGisFeatureDataStore extends AbstractJdbcFeatureDataStore {

  public static PostGisFeatureDataStore createFeatureDataStore(Map<String, String> params) throws FeatureDataStoreException {
    return new PostGisFeatureDataStore(params);
  }

  protected PostGisFeatureDataStore(Map<String, String> dataStoreParams) throws FeatureDataStoreException {
    super(dataStoreParams);
  }

  @Override
  public String getPrintName() {
    Map<String, String> params = getDataStoreParams();
    String user = params.get("user");
    String host = params.get("host");
    String port = params.get("port");
    String database = params.get("database");
    // For user "gis", host "db", port "5432" and database "maps" this yields "PostGIS
    // (gis@db:5432:maps)"; since port is a String, no digit grouping is applied, and an absent key
    // prints as "null".
    return MessageFormat.format("PostGIS ({0}@{1}:{2}:{3})", user, host, port, database);
  }
}
