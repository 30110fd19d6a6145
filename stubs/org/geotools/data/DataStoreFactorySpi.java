/*
 * Stand-in for GeoTools' org.geotools.data.DataStoreFactorySpi (not served by Maven Central): a factory of data stores of one kind, found as a service (META-INF/services/org.geotools.data.DataStoreFactorySpi).
 */
package org.geotools.data;

import java.io.IOException;
import java.util.Map;

public interface DataStoreFactorySpi {

  public String getDisplayName();

  public String getDescription();

  /** whether the connection parameters are meant for this kind of store */
  public boolean canProcess(Map params);

  public DataStore createDataStore(Map params) throws IOException;
}
