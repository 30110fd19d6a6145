/*
 * Defines a fixed set of named feature schema kinds as singleton constants, each registered in a
 * shared list as it is built. Deserialization maps every read instance back to the registered
 * constant with the same name, so identity comparison keeps working.
 */
package gis.gistermserver.abstraction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class FeatureSchemaType implements Serializable {

  /**
   * Must be declared before the constants, since static fields initialize in textual order and
   * each constructor adds to this list.
   */
  private static final List<FeatureSchemaType> ALL = new ArrayList<FeatureSchemaType>();

  public static final FeatureSchemaType GEO_ADAPTER = new FeatureSchemaType("Geo Adapter FeatureSchema"); //$NON-NLS-1$

  public static final FeatureSchemaType WEB_MAP_ADAPTER = new FeatureSchemaType("Web Map Adapter FeatureSchema"); //$NON-NLS-1$

  private final String name;

  private FeatureSchemaType(final String name) {
    super();
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
    ALL.add(this);
  }

  @Override
  public String toString() {
    return name;
  }

  public static FeatureSchemaType[] getAll() {
    return ALL.toArray(new FeatureSchemaType[ALL.size()]);
  }

  /**
   * Names not registered make getByName throw IllegalArgumentException.
   */
  public Object readResolve() {
    return getByName(name);
  }

  private static FeatureSchemaType getByName(final String name) {
    for (final FeatureSchemaType type : ALL) {
      if (type.name.equals(name)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown FeatureSchema type key: " + name); //$NON-NLS-1$
  }

}
