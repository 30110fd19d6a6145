/*
 * Stand-in for GeoTools' org.geotools.data.oracle.OracleDataStoreFactory (not served by Maven Central): Oracle Spatial stores for the parameters dbtype "oracle", host, port, instance, user, passwd, schema and the optional namespace.
 */
package org.geotools.data.oracle;

import java.io.IOException;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFactorySpi;

public class OracleDataStoreFactory implements DataStoreFactorySpi {

  @Override
  public String getDisplayName() {
    return "Oracle Spatial";
  }

  @Override
  public String getDescription() {
    return "Oracle database with spatial extension";
  }

  @Override
  public boolean canProcess(Map params) {
    return "oracle".equals(params.get("dbtype")) && params.get("host") != null && params.get("instance") != null;
  }

  @Override
  public DataStore createDataStore(Map params) throws IOException {
    Object port = params.get("port") == null ? "1521" : params.get("port");
    String url = "jdbc:oracle:thin:@" + params.get("host") + ":" + port + ":" + params.get("instance");
    return new OracleDataStore(url, (String) params.get("user"), (String) params.get("passwd"),
        (String) params.get("schema"), (String) params.get("namespace"));
  }
}
