package de.gallanix.gis.datastore.feature;

import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;
import de.gallanix.gis.datastore.featurestore.IFeatureDataStore;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureSchemaType;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

import org.geotools.data.SchemaNotFoundException;

/**
 * Flat feature schema of a data store: every feature type (theme) of the store is a root.
 */
public class DataStoreFeatureSchema implements IFeatureSchema {

  private final transient IFeatureDataStore featureDataStore;
  private final transient FeatureSchemaRegistry featureSchemaRegistry;
  private final Map<String, DataStoreFeatureType> featureTypes =
      new LinkedHashMap<String, DataStoreFeatureType>();

  /**
   * Reads the feature type of each given theme from the store, reporting one unit of work per
   * theme to the monitor. The registry is the one that the schema is registered with; reload
   * registers it there again.
   */
  public DataStoreFeatureSchema(
      IFeatureDataStore featureDataStore,
      String[] featureThemeNames,
      IProgressMonitor monitor,
      FeatureSchemaRegistry featureSchemaRegistry) throws FeatureDataStoreException {
    Ensure.ensureArgumentNotNull(featureDataStore);
    this.featureDataStore = featureDataStore;
    this.featureSchemaRegistry = featureSchemaRegistry;
    readFeatureTypes(featureThemeNames, monitor);
  }

  private void readFeatureTypes(String[] featureThemeNames, IProgressMonitor monitor)
      throws FeatureDataStoreException {
    featureTypes.clear();
    for (String themeName : featureThemeNames) {
      monitor.subTask(themeName);
      try {
        featureTypes.put(themeName, featureDataStore.getFeatureType(themeName));
      }
      catch (SchemaNotFoundException e) {
        throw new FeatureDataStoreException(e);
      }
      monitor.worked(1);
    }
  }

  public IFeatureDataStore getFeatureDataStore() {
    return featureDataStore;
  }

  /**
   * The feature type of the given type name; throws IllegalArgumentException for an unknown name.
   */
  public DataStoreFeatureType getType(String typeName) {
    DataStoreFeatureType featureType = featureTypes.get(typeName);
    Ensure.ensureArgumentTrue("Unknown feature type " + typeName, featureType != null); //$NON-NLS-1$
    return featureType;
  }

  @Override
  public IFeatureType[] getRootFeatureTypes() {
    return featureTypes.values().toArray(new IFeatureType[featureTypes.size()]);
  }

  @Override
  public String getName() {
    return featureDataStore.getPrintName();
  }

  @Override
  public FeatureSchemaType getType() {
    return FeatureSchemaType.GEO_ADAPTER;
  }

  @Override
  public void invalidate() {
    featureTypes.clear();
  }

  @Override
  public void reload(IProgressMonitor progressMonitor) throws ConnectionFailedException {
    try {
      String[] themeNames = featureDataStore.getFeatureThemeNames();
      progressMonitor.beginTask(getName(), themeNames.length);
      readFeatureTypes(themeNames, progressMonitor);
      // The registry removed this schema before reloading it; registering it again shows the
      // store's current themes.
      featureSchemaRegistry.addFeatureSchema(this);
    }
    catch (FeatureDataStoreException e) {
      throw new ConnectionFailedException(e);
    }
    finally {
      progressMonitor.done();
    }
  }

  @Override
  public boolean isReloadable() {
    return true;
  }
}
