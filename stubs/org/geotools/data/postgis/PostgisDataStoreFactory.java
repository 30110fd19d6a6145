/*
 * Stand-in for GeoTools' org.geotools.data.postgis.PostgisDataStoreFactory (not served by Maven Central): PostGIS stores for the parameters dbtype "postgis", host, port, database, user, passwd and the optional schema (default "public") and namespace.
 */
package org.geotools.data.postgis;

import java.io.IOException;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFactorySpi;

public class PostgisDataStoreFactory implements DataStoreFactorySpi {

  @Override
  public String getDisplayName() {
    return "PostGIS";
  }

  @Override
  public String getDescription() {
    return "PostGIS spatial database";
  }

  @Override
  public boolean canProcess(Map params) {
    return "postgis".equals(params.get("dbtype")) && params.get("host") != null && params.get("database") != null;
  }

  @Override
  public DataStore createDataStore(Map params) throws IOException {
    Object port = params.get("port") == null ? "5432" : params.get("port");
    String url = "jdbc:postgresql://" + params.get("host") + ":" + port + "/" + params.get("database");
    Object schema = params.get("schema") == null ? "public" : params.get("schema");
    return new PostgisDataStore(url, (String) params.get("user"), (String) params.get("passwd"), (String) schema,
        (String) params.get("namespace"));
  }
}
