package org.geotools.data.arcsde;

import org.geotools.data.DataStore;

public class ArcSDEDataStoreWrapper {

    /**
     * Returns the connection pool of an ArcSDE data store.
     * @param dataStore A data store to extract the connection pool from.
     * @return The connection pool or null if it could not be found.
     */
    public static ArcSDEConnectionPool getConnectionPool(DataStore dataStore) {
        if (dataStore == null) {
            return null;
        }
        // Any other store type gives null, the same as a null argument.
        if (dataStore instanceof ArcSDEDataStore) {
            final ArcSDEDataStore arcSdeDataStore = (ArcSDEDataStore) dataStore;
            return arcSdeDataStore.getConnectionPool();
        }
        return null;
    }
}
