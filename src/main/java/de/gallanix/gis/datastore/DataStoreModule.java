/*
 * Registers DataStore support with the module framework. On initialize it first logs every
 * GeoTools DataStore factory that DataStoreFinder reports as available. It then fetches the
 * GIStermModule module object and adds a DataStoreQueryPersister, built on that object's feature
 * schema registry, to its persistence registry. Since initialize relies on that module object,
 * GIStermModule is named as the required dependency.
 */
package de.gallanix.gis.datastore;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.datastore.persistence.DataStoreQueryPersister;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.moduleobject.GisTermModuleObject;

import java.text.MessageFormat;
import java.util.Iterator;

import org.geotools.data.DataStoreFactorySpi;
import org.geotools.data.DataStoreFinder;

public class DataStoreModule extends AbstractCoreModule<Object, IModuleObject> {

  private static final Logger logger = Logging.getLogger(DataStoreModule.class);

  @Override
  public void initialize(IInitializationContext<Object> context) {
    logInstalledDataStores();
    // Needs GIStermModule's module object to be available here, which the dependency declared in
    // getRequiredDependencies asks the framework for.
    GisTermModuleObject gisTermModuleObject = context.getModuleObject(GIStermModule.class);
    FeatureSchemaRegistry featureSchemaRegistry = gisTermModuleObject.getRegistries().getFeatureSchemaRegistry();
    gisTermModuleObject.getPersistenceRegistry().addQueryPersister(new DataStoreQueryPersister(featureSchemaRegistry));
  }

  /**
   * Logging only; a factory that is listed here is not registered anywhere by this method.
   */
  private void logInstalledDataStores() {
    Iterator<DataStoreFactorySpi> availableDataStores = getAvailableDatastores();
    while (availableDataStores.hasNext()) {
      DataStoreFactorySpi dataStore = availableDataStores.next();
      String messagePattern = "found datastore: {0} ({1})";
      // Each line gives the factory's display name and its runtime class, e.g. found datastore:
      // PostGIS (class followed by the factory's qualified name).
      logger.info(MessageFormat.format(messagePattern, dataStore.getDisplayName(), dataStore.getClass()));
    }
  }

  private Iterator<DataStoreFactorySpi> getAvailableDatastores() {
    return DataStoreFinder.getAvailableDataStores();
  }

  @Override
  public String[] getRequiredDependencies() {
    // Dependencies are given by fully qualified class name.
    return new String[] { GIStermModule.class.getName() };
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new DataStoreModuleDescription();
  }

}
