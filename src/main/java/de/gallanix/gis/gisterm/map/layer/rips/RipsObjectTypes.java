/*
 * Maps each ffc/oac pair to an object type name and answers lookups in both directions.
 */
package de.gallanix.gis.gisterm.map.layer.rips;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;

public class RipsObjectTypes {

  private final Map<FfcOac, String> ripsObjectTypes = new HashMap<FfcOac, String>();

  /**
   * Returns null for a pair that was never added.
   */
  public String getObjectTypeName(FfcOac ffcOac) {
    return this.ripsObjectTypes.get(ffcOac);
  }

  /**
   * The reverse lookup scans every key, so its cost grows with the size of the map; it can return
   * several pairs or an empty array.
   */
  public FfcOac[] getFfcOacs(final String objectTypeName) {
    List<FfcOac> values = CollectionUtilities.filter(this.ripsObjectTypes.keySet(), new IPredicate<FfcOac>() {

      @Override
      public boolean evaluate(FfcOac value) {
        return ripsObjectTypes.get(value).equals(objectTypeName);
      }
    });
    return values.toArray(new FfcOac[values.size()]);
  }

  public void add(FfcOac ffcOac, String objectTypeName) {
    // Adding a pair that is already present replaces its previous name.
    this.ripsObjectTypes.put(ffcOac, objectTypeName);
  }

}
