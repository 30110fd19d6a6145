/*
 * Fetches the connection pool from a GeoTools ArcSDE data store by calling its getConnectionPool
 * method through reflection. It returns null when the store is null, is of another kind, or the
 * reflective call fails.
 */
package de.gallanix.gis.datastore.arcsde;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.geotools.arcsde.data.ArcSDEDataStore;
import org.geotools.arcsde.pool.ArcSDEConnectionPool;
import org.geotools.data.DataStore;

public class ArcSDEDataStoreWrapper {

  public static ArcSDEConnectionPool getConnectionPool(final DataStore dataStore) {
    if (dataStore == null) {
      return null;
    }
    if (dataStore instanceof ArcSDEDataStore) {
      ArcSDEDataStore arcSdeDataStore = (ArcSDEDataStore) dataStore;
      try {
        // getDeclaredMethod searches only the runtime class itself, so a subclass that does not
        // redeclare the method ends in the catch and yields null.
        Method method = (arcSdeDataStore).getClass().getDeclaredMethod("getConnectionPool");
        // Lifts Java access checks so the invoke succeeds even if the method is not public.
        method.setAccessible(true);
        return ((ArcSDEConnectionPool) method.invoke(dataStore));
      } catch (SecurityException | NoSuchMethodException | IllegalArgumentException
          | IllegalAccessException | InvocationTargetException e) {
        // reflective access failed, no pool available
      }
    }
    return null;
  }
}
