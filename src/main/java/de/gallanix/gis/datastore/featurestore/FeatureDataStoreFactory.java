/*
 * Picks the concrete feature store by the dbtype parameter. The three known values oracle, arcsde
 * and postgis map to their store classes, and any other or missing value gives null.
 */
package de.gallanix.gis.datastore.featurestore;

import de.gallanix.gis.datastore.arcsde.ArcSdeFeatureDataStore;
import de.gallanix.gis.datastore.oracle.OracleFeatureDataStore;
import de.gallanix.gis.datastore.postgis.PostGisFeatureDataStore;

import java.util.Map;

public class FeatureDataStoreFactory {

  public static final String PARAM_DBTYPE = "dbtype"; //$NON-NLS-N$

  public static IFeatureDataStore createFeatureDataStore(Map<String, String> params)
      throws FeatureDataStoreException {
    // Read as Object, so a missing key compares as unequal to each literal instead of failing.
    Object dbtype = params.get(PARAM_DBTYPE);
    if ("oracle".equals(dbtype)) {//$NON-NLS-N$
      return OracleFeatureDataStore.createFeatureDataStore(params);
    }
    else if ("arcsde".equals(dbtype)) {//$NON-NLS-N$
      return ArcSdeFeatureDataStore.createFeatureDataStore(params);
    }
    else if ("postgis".equals(dbtype)) { //$NON-NLS-N$
      return PostGisFeatureDataStore.createFeatureDataStore(params);
    }
    return null;
  }



}
