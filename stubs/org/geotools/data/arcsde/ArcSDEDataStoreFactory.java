/*
 * Stand-in for GeoTools' org.geotools.data.arcsde.ArcSDEDataStoreFactory (not served by Maven Central): ArcSDE stores for the parameters dbtype "arcsde", server, port, instance, user, password and the optional pool.maxConnections and pool.timeOut.
 */
package org.geotools.data.arcsde;

import java.io.IOException;
import java.util.Map;

import org.geotools.data.DataSourceException;
import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFactorySpi;

public class ArcSDEDataStoreFactory implements DataStoreFactorySpi {

  @Override
  public String getDisplayName() {
    return "ArcSDE";
  }

  @Override
  public String getDescription() {
    return "ESRI ArcSDE spatial data server";
  }

  /**
   * Only dbtype and server are checked in this stub, unlike GeoTools' factory, which also requires
   * port, user and password. A map lacking port therefore passes here and then fails in
   * createDataStore with "Not a number".
   */
  @Override
  public boolean canProcess(Map params) {
    return "arcsde".equals(params.get("dbtype")) && params.get("server") != null;
  }

  @Override
  public DataStore createDataStore(Map params) throws IOException {
    try {
      return new ArcSDEDataStore(new ArcSDEConnectionPool((String) params.get("server"),
          Integer.parseInt(String.valueOf(params.get("port"))), (String) params.get("instance"),
          (String) params.get("user"), (String) params.get("password"),
          Integer.parseInt(String.valueOf(params.getOrDefault("pool.maxConnections", "10"))),
          Long.parseLong(String.valueOf(params.getOrDefault("pool.timeOut", "10000")))));
    }
    catch (NumberFormatException e) {
      throw new DataSourceException("Not a number: " + e.getMessage(), e);
    }
  }
}
