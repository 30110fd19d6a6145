/*
 * Maps join type keys to persisters for joined table references. Adding a key that is already
 * present replaces its persister. A required lookup throws a ConfigurationException naming the key
 * when none is registered, instead of returning null.
 */
package de.gallanix.gis.gisterm.module;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableReferencePersister;

import java.util.HashMap;
import java.util.Map;

public class JoinPersisterRegistry {

  /**
   * Keys compare by string value, so two JoinTypeKey objects with the same text select the same
   * persister.
   */
  private final Map<JoinTypeKey, IJoinedTableReferencePersister> persistersByKey = new HashMap<>();

  public void add(final JoinTypeKey key, final IJoinedTableReferencePersister persister) {
    persistersByKey.put(key, persister);
  }

  private IJoinedTableReferencePersister getPersister(final JoinTypeKey key) {
    return persistersByKey.get(key);
  }

  public IJoinedTableReferencePersister getRequiredPersister(final JoinTypeKey typeKey) {
    final IJoinedTableReferencePersister persister = getPersister(typeKey);
    if (persister == null) {
      throw new ConfigurationException("Required persister for joined table of type '" + typeKey // NON-NLS
          + "' not registered. Make sure the required program modules are installed."); //NON-NLS
    }
    return persister;
  }

}
