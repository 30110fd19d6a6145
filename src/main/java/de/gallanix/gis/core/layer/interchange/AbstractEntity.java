/*
 * Keeps an entity's values twice: in a list, in the order given, and in a map keyed by each
 * value's identifier. getValues reads the list and getValue reads the map.
 */
package de.gallanix.gis.core.layer.interchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbstractEntity<I extends IEntityValue<?, ? extends Exception>> implements IEntity<I> {

  protected final List<I> values = new ArrayList<I>();
  protected final Map<String, I> valueMap = new HashMap<String, I>();

  public AbstractEntity(List<I> values) {
    this.values.addAll(values);
    // If two values share an identifier, the list keeps both but the map keeps the later one.
    // getValue returns null for an unknown identifier.
    for (I value : values) {
      valueMap.put(value.getIdentifier(), value);
    }
  }

  @Override
  public Iterable<I> getValues() {
    return values;
  }

  @Override
  public I getValue(String identifier) {
    return valueMap.get(identifier);
  }
}
