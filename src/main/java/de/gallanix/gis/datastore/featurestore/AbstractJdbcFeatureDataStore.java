/*
 * Adds a database-computed extent for feature stores whose GeoTools store is a JDBC1DataStore.
 */
package de.gallanix.gis.datastore.featurestore;

import com.vividsolutions.jts.geom.Envelope;

import java.util.Map;

import org.geotools.data.jdbc.JDBC1DataStore;

public abstract class AbstractJdbcFeatureDataStore extends AbstractFeatureDataStore {

  protected AbstractJdbcFeatureDataStore(Map<String, String> dataStoreParams) throws FeatureDataStoreException {
    super(dataStoreParams);
  }
  @Override
  public double[] getExtent(String typeName) {
    // Requires the store found for the parameters to be a JDBC1DataStore, or the cast fails. The
    // result is minX, minY, maxX, maxY, or null when the database gives no envelope.
    JDBC1DataStore datastore= (JDBC1DataStore) getDataStore();
    Envelope envelope = datastore.getEnvelope(typeName);
    if (envelope == null){
      return null;
    }else{
      return new double[]{envelope.getMinX(), envelope.getMinY(),envelope.getMaxX(),envelope.getMaxY()};
    }
  }
}
