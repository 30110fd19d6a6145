/*
 * Stand-in for GeoTools' org.geotools.data.DataStoreFinder (not served by Maven Central): finds the data store factories installed as services and the store for connection parameters.
 */
package org.geotools.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public final class DataStoreFinder {

  private DataStoreFinder() {
  }

  public static Iterator<DataStoreFactorySpi> getAvailableDataStores() {
    List<DataStoreFactorySpi> factories = new ArrayList<DataStoreFactorySpi>();
    for (DataStoreFactorySpi factory : ServiceLoader.load(DataStoreFactorySpi.class)) {
      factories.add(factory);
    }
    return factories.iterator();
  }

  /**
   * @return the store of the first factory that can process the parameters, null if none can
   */
  public static DataStore getDataStore(Map params) throws IOException {
    for (Iterator<DataStoreFactorySpi> factories = getAvailableDataStores(); factories.hasNext();) {
      DataStoreFactorySpi factory = factories.next();
      if (factory.canProcess(params)) {
        return factory.createDataStore(params);
      }
    }
    return null;
  }
}
