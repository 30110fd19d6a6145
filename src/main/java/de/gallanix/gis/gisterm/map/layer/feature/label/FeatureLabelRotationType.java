/*
 * Label rotation types as two constants, each registered by its id in a static map. getById looks
 * them up, and accept dispatches to the matching visitor method.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public abstract class FeatureLabelRotationType {

  /**
   * Declared before the constants so the map exists when their constructors put themselves into
   * it.
   */
  private static final Map<String, FeatureLabelRotationType> ALL = new HashMap<String, FeatureLabelRotationType>();

  public static final FeatureLabelRotationType BY_GEOMETRY = new FeatureLabelRotationType("byGeometry") {
    @Override
    public void accept(IFeatureLabelRotationTypeVisitor visitor) {
      visitor.visitByGeometry(this);
    }
  };

  public static final FeatureLabelRotationType BY_ATTRIBUTE = new FeatureLabelRotationType("byAttribute") {
    @Override
    public void accept(IFeatureLabelRotationTypeVisitor visitor) {
      visitor.visitByAttribute(this);
    }
  };

  private final String id;

  /**
   * Private, so only the anonymous constants declared here can exist. A repeated id would replace
   * the earlier map entry.
   */
  private FeatureLabelRotationType(String id) {
    super();
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    ALL.put(id, this);
  }

  @Override
  public String toString() {
    return "FeatureRotationType{" + id + "}";
  }

  public abstract void accept(IFeatureLabelRotationTypeVisitor visitor);

  public String getId() {
    return id;
  }

  /**
   * Returns null for an id that is not registered.
   */
  public static FeatureLabelRotationType getById(String id) {
    return ALL.get(id);
  }

}
