/*
 * Label modes as a fixed set of constants with values 0, 1 and 2. Each constant registers itself
 * in a static list while it is built. Lookup by value or by name walks that list, and accept
 * dispatches to the matching visitor method. readResolve maps a deserialized copy back to the
 * registered instance, so identity comparison keeps working.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FeatureLabelMode implements Serializable {

  /**
   * Must be declared before the constants, because static initializers run in textual order and
   * the constructor adds to this list.
   */
  private static final List<FeatureLabelMode> ALL_MODES = new ArrayList<FeatureLabelMode>();

  public static final FeatureLabelMode NONE = new FeatureLabelMode("none", 0) {
    public void accept(IFeatureLabelModeVisitor visitor) {
      visitor.visitNone(this);
    }
  };

  public static final FeatureLabelMode ALL = new FeatureLabelMode("all", 1) {
    public void accept(IFeatureLabelModeVisitor visitor) {
      visitor.visitAll(this);
    }
  };

  public static final FeatureLabelMode SELECTED = new FeatureLabelMode("selected", 2) {
    public void accept(IFeatureLabelModeVisitor visitor) {
      visitor.visitSelected(this);
    }
  };

  private final int value;
  private final String name;

  /**
   * Any instance built here also joins the list. If two share a value, lookup finds the one
   * registered first.
   */
  public FeatureLabelMode(String name, int value) {
    super();
    ALL_MODES.add(this);
    this.name = name;
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  @Override
  public String toString() {
    return name;
  }

  /**
   * Deserialization does not run this constructor, so the copy is not registered. It is swapped
   * for the registered constant, for example value 2 resolves to SELECTED.
   */
  public Object readResolve() {
    return getByValue(value);
  }

  public static FeatureLabelMode getByValue(int value) {
    Iterator<FeatureLabelMode> iter = ALL_MODES.iterator();
    while (iter.hasNext()) {
      FeatureLabelMode element = iter.next();
      if (element.getValue() == value) {
        return element;
      }
    }
    // An unknown value fails loudly, while getByName returns null instead.
    throw new IllegalArgumentException("Unknown feature label mode '" + value + "'");
  }

  public abstract void accept(IFeatureLabelModeVisitor visitor);

  public static FeatureLabelMode[] getAll() {
    return ALL_MODES.toArray(new FeatureLabelMode[ALL_MODES.size()]);
  }

  public String getName() {
    return name;
  }

  public static FeatureLabelMode getByName(String name) {
    Iterator<FeatureLabelMode> iter = ALL_MODES.iterator();
    while (iter.hasNext()) {
      FeatureLabelMode element = iter.next();
      if (element.getName().equals(name)) {
        return element;
      }
    }
    return null;
  }
}
