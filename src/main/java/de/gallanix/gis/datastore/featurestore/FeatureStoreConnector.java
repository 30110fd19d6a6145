/*
 * Connects to a feature store and registers its schema, reusing any registered schema whose
 * parameters are equal. On a new connection it creates the store through the factory and reads its
 * theme names. It then builds a DataStoreFeatureSchema from them with the progress monitor and
 * adds it to the shared registry, checking for cancellation between steps. Store failures surface
 * as InvocationTargetException.
 */
package de.gallanix.gis.datastore.featurestore;

import de.gallanix.gis.datastore.feature.DataStoreFeatureSchema;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class FeatureStoreConnector {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public FeatureStoreConnector(FeatureSchemaRegistry featureSchemaRegistry) {
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  public DataStoreFeatureSchema doConnect(IProgressMonitor monitor,
      ICancelable cancelable,
      Map<String, String> params) throws InterruptedException, InvocationTargetException {
    // A cache hit returns before the try block, so in that case the monitor is neither started nor
    // finished.
    DataStoreFeatureSchema schema = findFeatureSchema(featureSchemaRegistry, params);
    if (schema != null) {
      return schema;
    }
    try {
      monitor.beginTask("Lese Schemadaten", -1);
      IFeatureDataStore featureDataStore =
          FeatureDataStoreFactory.createFeatureDataStore(params);
      if (featureDataStore == null) {
        // A null store means the dbtype was missing or not known to the factory.
        throw new FeatureDataStoreException("Datenspeichertyp fehlt oder wird nicht unterstuetzt");
      }
      ProgressUtilities.checkInterrupted(cancelable);
      final String[] featureThemeNames = featureDataStore.getFeatureThemeNames();
      monitor.beginTask("Erstelle Themenhierarchie", featureThemeNames.length);
      ProgressUtilities.checkInterrupted(cancelable);

      DataStoreFeatureSchema featureSchema = new DataStoreFeatureSchema(
          featureDataStore,
          featureThemeNames,
          monitor,
          featureSchemaRegistry);

      featureSchemaRegistry.addFeatureSchema(featureSchema);

      return featureSchema;


    }
    catch (FeatureDataStoreException e) {
      // Wrapped so callers see one exception type for failures inside the connection work;
      // monitor.done still runs in the finally block.
      throw new InvocationTargetException(e);
    }
    finally {
      monitor.done();
    }
  }

  private DataStoreFeatureSchema findFeatureSchema(FeatureSchemaRegistry featureSchemaRegistry,
      Map params) {
    IFeatureSchema[] allRegisteredSchemata = featureSchemaRegistry.getAllRegisteredSchemata();
    for (int index = 0; index < allRegisteredSchemata.length; index++) {
      if (allRegisteredSchemata[index] instanceof DataStoreFeatureSchema) {
        DataStoreFeatureSchema dataStoreFeatureSchema =
            (DataStoreFeatureSchema) allRegisteredSchemata[index];
        // Map equality compares entries, not map classes, so a HashMap and a TreeMap holding the
        // same dbtype, host and other entries match.
        if (params.equals(dataStoreFeatureSchema.getFeatureDataStore().getDataStoreParams())) {
          return dataStoreFeatureSchema;
        }
      }
    }
    return null;
  }

}
