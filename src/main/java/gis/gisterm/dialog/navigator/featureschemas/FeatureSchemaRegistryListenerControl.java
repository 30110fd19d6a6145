/*
 * Holds the registry listeners and broadcasts schema additions and removals to them. Adding a
 * listener, removing one and taking a snapshot all synchronize on this object. Each broadcast
 * walks a copy made under that lock, so listeners run without the lock held and can add or remove
 * listeners during a notification without changing who receives it.
 */
package gis.gisterm.dialog.navigator.featureschemas;

import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.IClosure;

public class FeatureSchemaRegistryListenerControl {

  private final Collection<IFeatureSchemaRegistryListener> registryListeners = new ArrayList<IFeatureSchemaRegistryListener>();

  public synchronized void addFeatureSchemaRegistryListener(
      final IFeatureSchemaRegistryListener listener) {
    registryListeners.add(listener);
  }

  public synchronized void removeFeatureSchemaRegistryListener(
      final IFeatureSchemaRegistryListener listener) {
    registryListeners.remove(listener);
  }

  /**
   * Iterating this copy keeps a listener change made during a broadcast from affecting that round
   * or breaking the iteration.
   */
  private synchronized List<IFeatureSchemaRegistryListener> cloneRegistryListeners() {
    return new ArrayList<IFeatureSchemaRegistryListener>(registryListeners);
  }

  public void fireDynamicFeatureSchemaAdded(
      final IFeatureSchema featureSchema) {
    CollectionUtilities.forAllDo(
        cloneRegistryListeners(),
        new IClosure<IFeatureSchemaRegistryListener>() {
          @Override
          public void execute(IFeatureSchemaRegistryListener input) {
            input.dynamicFeatureSchemaAdded(featureSchema);
          }
        });
  }

  public void fireDynamicFeatureSchemaRemoved(
      final IFeatureSchema featureSchema) {
    CollectionUtilities.forAllDo(
        cloneRegistryListeners(),
        new IClosure<IFeatureSchemaRegistryListener>() {
          @Override
          public void execute(IFeatureSchemaRegistryListener each) {
            each.dynamicFeatureSchemaRemoved(featureSchema);
          }
        });
  }

}
