/*
 * Keeps a process-wide registry of feature schemas under unique string ids, and tracks reloadable
 * schemas in a separate list as the database schemas. addFeatureSchema gives each new schema an id
 * and announces it through FeatureSchemaRegistryListenerControl. Reloading a schema removes it,
 * announces the removal, invalidates it and then calls its reload, and afterwards the reload
 * listeners are told. Changes to the maps synchronize on the registry, while additions are
 * announced outside that lock.
 */
package gis.gisterm.dialog.navigator.featureschemas;

import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.IClosure;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class FeatureSchemaRegistry implements IDbFeatureSchemaContainer {

  public static final String FEATURE_SCHEMA_TYPE = "gis.gisterm.featureSchema"; //$NON-NLS-1$

  /**
   * The single instance is created eagerly when the class loads.
   */
  private final static FeatureSchemaRegistry instance = new FeatureSchemaRegistry();

  private final FeatureSchemaRegistryListenerControl registryListenerControl = new FeatureSchemaRegistryListenerControl();
  private final ListenerList<IFeatureSchemaReloadListener> reloadListeners = new ListenerList<IFeatureSchemaReloadListener>();

  /**
   * This list holds only schemas whose isReloadable() was true when they were added. Its size is
   * the count that getDbFeatureSchemaCount reports.
   */
  private final List<IFeatureSchema> reloadableFeatureSchemas = new ArrayList<IFeatureSchema>();

  /**
   * The map is bidirectional so an id can also be found from its schema. DualHashBidiMap keeps
   * values unique, so each schema is held under one id.
   */
  private final BidiMap<String, IFeatureSchema> featureSchemaById = new DualHashBidiMap<String, IFeatureSchema>();

  /**
   * The process-wide registry, for code that has no module at hand (e.g. development helpers).
   */
  public static FeatureSchemaRegistry getInstance() {
    return instance;
  }

  @Override
  public synchronized void reloadAllDbFeatureSchemas(
      final IProgressMonitor progressMonitor) throws InterruptedException,
      ConnectionFailedException {
    // The loop walks a snapshot because reloadDbFeatureSchema removes each schema from the live
    // list during the loop.
    final IFeatureSchema[] featureSchemas = reloadableFeatureSchemas
        .toArray(new IFeatureSchema[reloadableFeatureSchemas.size()]);
    progressMonitor.beginTask("Aktualisiere Datenbankschemas...", -1); //$NON-NLS-1$
    for (int i = 0; i < featureSchemas.length; i++) {
      // Cancellation is checked before each schema. An interrupt therefore leaves earlier schemas
      // reloaded and skips the final listener notification.
      ProgressUtilities.checkInterrupted(progressMonitor);
      reloadDbFeatureSchema(featureSchemas[i], progressMonitor);
    }
    fireDbFeatureSchemataReloaded();
  }

  /**
   * This method is not synchronized as a whole; removeFeatureSchema and the listener firing each
   * take the registry lock separately.
   */
  public void reloadSingleDbFeatureSchema(
      final IFeatureSchema featureSchema,
      final IProgressMonitor progressMonitor) throws ConnectionFailedException {
    reloadDbFeatureSchema(featureSchema, progressMonitor);
    fireDbFeatureSchemataReloaded();
  }

  private void reloadDbFeatureSchema(
      final IFeatureSchema featureSchema,
      final IProgressMonitor progressMonitor) throws ConnectionFailedException {
    final String removeMessage = "Entferne Schema " //$NON-NLS-1$
        + featureSchema.getName();
    progressMonitor.beginTask(removeMessage, -1);
    // Removal comes first, so registry listeners see the schema removed before its reload begins.
    removeFeatureSchema(featureSchema);
    final String loadMessage = "Lade Schema "+ featureSchema.getName(); //$NON-NLS-1$
    progressMonitor.beginTask(loadMessage, -1);
    featureSchema.reload(progressMonitor);
  }

  private synchronized void removeFeatureSchema(final IFeatureSchema featureSchema) {
    featureSchemaById.removeValue(featureSchema);
    if (featureSchema.isReloadable()) {
      reloadableFeatureSchemas.remove(featureSchema);
      // Only reloadable schemas are invalidated here.
      featureSchema.invalidate();
    }
    // This fires even for a schema that was never registered, and it runs while the registry lock
    // is held.
    registryListenerControl.fireDynamicFeatureSchemaRemoved(featureSchema);
  }

  public String addFeatureSchema(final IFeatureSchema featureSchema) {
    String id;
    synchronized (this) {
      // Adding the same schema again returns its existing id and fires no event.
      if (featureSchemaById.containsValue(featureSchema)) {
        return featureSchemaById.getKey(featureSchema);
      }
      id = createId(featureSchema);
      featureSchemaById.put(id, featureSchema);
      if (featureSchema.isReloadable()) {
        reloadableFeatureSchemas.add(featureSchema);
      }
    }
    // This fires after the synchronized block ends, so listeners run without the registry lock.
    registryListenerControl.fireDynamicFeatureSchemaAdded(featureSchema);
    return id;
  }

  @Override
  public synchronized void addFeatureSchemaRegistryListener(IFeatureSchemaRegistryListener listener) {
    registryListenerControl.addFeatureSchemaRegistryListener(listener);
  }

  public synchronized void removeFeatureSchemaRegistryListener(
      final IFeatureSchemaRegistryListener listener) {
    registryListenerControl.removeFeatureSchemaRegistryListener(listener);
  }

  public synchronized void addFeatureSchemaReloadListener(
      final IFeatureSchemaReloadListener listener) {
    reloadListeners.add(listener);
  }

  public synchronized void removeFeatureSchemaReloadListener(
      final IFeatureSchemaReloadListener listener) {
    reloadListeners.remove(listener);
  }

  private synchronized void fireDbFeatureSchemataReloaded() {
    reloadListeners.forAllDo(new IClosure<IFeatureSchemaReloadListener>() {
      @Override
      public void execute(IFeatureSchemaReloadListener each) {
        each.dbFeatureSchemataReloaded();
      }
    });
  }

  // Uses the schema name, appending a counter if that id is already taken.
  private String createId(IFeatureSchema schema) {
    String id = schema.getName();
    // Example: if the name "Roads" and "Roads1" are already taken, the loop tries "Roads1" and
    // then "Roads2", and returns "Roads2"; the counter starts at 1.
    if (!featureSchemaById.containsKey(id)) {
      return id;
    }
    int counter = 0;
    do {
      counter++;
    }
    while (featureSchemaById.containsKey(id + counter));
    id = id + counter;
    return id;
  }

  public synchronized IFeatureSchema getFeatureSchemaById(
      final String id) {
    return featureSchemaById.get(id);
  }

  @Override
  public int getDbFeatureSchemaCount() {
    // The size is read without taking the registry lock.
    return reloadableFeatureSchemas.size();
  }

  public IFeatureSchema[] getAllRegisteredSchemata() {
    final Set<IFeatureSchema> featureSchemata = featureSchemaById.values();
    // The values are copied into a new array, so callers can keep it while the registry changes.
    return featureSchemata.toArray(new IFeatureSchema[featureSchemata.size()]);
  }

  public FeatureSchema getFeatureSchemaByName(String name) {
    Collection<IFeatureSchema> featureSchemata = featureSchemaById.values();
    for (IFeatureSchema schema : featureSchemata) {
      // This matches by name suffix and returns the first match in hash order, so "Roads" also
      // matches "MainRoads". The cast throws unless the match is a FeatureSchema.
      if (schema.getName().endsWith(name)){
        return (FeatureSchema) schema;
      }
    }
    return null;
  }
  
  public IFeatureSchema[] getRegisteredSchemata(
      final IPredicate<IFeatureSchema> predicate) {
    final IFeatureSchema[] allRegisteredSchemata = getAllRegisteredSchemata();
    // The filter runs over a snapshot array, not over the live map.
    return ArrayUtilities.filter(
        allRegisteredSchemata,
        predicate);
  }

}
