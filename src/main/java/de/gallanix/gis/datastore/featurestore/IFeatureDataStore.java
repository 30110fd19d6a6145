/*
 * Contract for a feature store that wraps a GeoTools DataStore together with the parameters that
 * opened it.
 */
package de.gallanix.gis.datastore.featurestore;

import de.gallanix.gis.datastore.feature.DataStoreFeatureType;

import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.SchemaNotFoundException;

public interface IFeatureDataStore {

  public String[] getFeatureThemeNames() throws FeatureDataStoreException;

  public DataStoreFeatureType getFeatureType(String typeName) throws FeatureDataStoreException, SchemaNotFoundException;

  public DataStore getDataStore();

  public Map<String, String> getDataStoreParams();

  public Map<String, String> getPersistableDataStoreParams();

  /**
   * The implementations shown return minX, minY, maxX, maxY, or an empty array when no extent is
   * known, or null when the database has no envelope.
   */
  public double[] getExtent(String featureTypeName);

  public String getFeatureTypePrintName(String featureTypeName);

  public String getPrintName();

  public String getDataStoreType();
}
