/*
 * Base for feature stores that open a GeoTools DataStore from a parameter map at construction and
 * keep it alongside those parameters. It lists theme names and builds DataStoreFeatureTypes,
 * taking the geometry kind from each type's default geometry. It reports the store type from the
 * dbtype entry that the factory dispatches on. Subclasses supply getPrintName and may replace the
 * defaults for extent, print name and persistable parameters.
 */
package de.gallanix.gis.datastore.featurestore;

import com.vividsolutions.jts.geom.GeometryCollection;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.datastore.DataStoreUtilities;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.io.IOException;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.SchemaNotFoundException;
import org.geotools.feature.FeatureType;

public abstract class AbstractFeatureDataStore implements IFeatureDataStore {

  private final DataStore dataStore;
  private final Map<String, String> dataStoreParams;

  protected AbstractFeatureDataStore(Map<String, String> dataStoreParams) throws FeatureDataStoreException {
    Ensure.ensureArgumentNotNull(dataStoreParams);
    this.dataStoreParams = dataStoreParams;
    try {
      // DataStoreFinder returns null when no factory accepts the parameters. That case becomes an
      // exception whose message has the password filtered out, so construction never yields a
      // store without a DataStore.
      dataStore = DataStoreFinder.getDataStore(dataStoreParams);
      if (dataStore == null) {
        throw new FeatureDataStoreException("No DataStore found for given parameters " + DataStoreUtilities.filterPasswordParam(dataStoreParams));
      }

    }
    catch (IOException e) {
      throw new FeatureDataStoreException(e);
    }
  }

  @Override
  public DataStoreFeatureType getFeatureType(String typeName)
      throws SchemaNotFoundException, FeatureDataStoreException {
    try {
      FeatureType geotoolsFeatureType = dataStore.getSchema(typeName);
      // Multi-geometry is decided by class: a MultiPolygon default geometry is a
      // GeometryCollection subclass and gives true, while a Polygon gives false.
      Class<?> geometryClass = geotoolsFeatureType.getDefaultGeometry().getType();
      GeometryType geometryType = JtsGeometryUtilities.getGeometryTypeByClass(geometryClass);
      boolean isMultiGeometry = (GeometryCollection.class.isAssignableFrom(geometryClass));
      return new DataStoreFeatureType(
          geotoolsFeatureType,
          this,
          geometryType,
          isMultiGeometry);
    }
    catch (SchemaNotFoundException e) {
      // Rethrown unchanged so callers can tell a missing schema apart from other I/O failures,
      // which are wrapped below.
      throw e;
    }
    catch (IOException e) {
      throw new FeatureDataStoreException(e);
    }
  }

  @Override
  public String[] getFeatureThemeNames() throws FeatureDataStoreException {
    try {
      return getDataStore().getTypeNames();
    }
    catch (IOException e) {
      throw new FeatureDataStoreException(e);
    }
  }

  @Override
  public final DataStore getDataStore() {
    return dataStore;
  }

  @Override
  public final Map<String, String> getDataStoreParams() {
    return dataStoreParams;
  }

  @Override
  public Map<String, String> getPersistableDataStoreParams() {
    // Defaults to the full parameter map, password included; subclasses may override this.
    return getDataStoreParams();
  }

  @Override
  public double[] getExtent(String typeName) {
    // An empty array means no extent is known at this level; the JDBC subclass overrides this.
    return new double[0];
  }

  @Override
  public String getFeatureTypePrintName(String typeName) {
    return typeName;
  }

  @Override
  public final String getDataStoreType() {
    return dataStoreParams.get(FeatureDataStoreFactory.PARAM_DBTYPE);
  }
}
