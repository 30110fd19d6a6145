/*
 * Defines a fixed set of legend kinds as singleton constants, each dispatching to its own
 * ILegendTypeVisitor method. Every instance adds itself to a static list, which getAll copies and
 * which readResolve searches by name to bring back the canonical constant after deserialization.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LegendType implements Serializable {

  /**
   * Declared before the constants so that it exists when their constructors add to it; moved below
   * them, the first add would throw a NullPointerException during class initialization.
   */
  private static final List ALL = new ArrayList();

  public static final LegendType NONE = new LegendType("none") {
    @Override
    public void accept(ILegendTypeVisitor visitor) {
      visitor.visitNone(this);
    }
  };

  public static final LegendType LML = new LegendType("lml") {
    @Override
    public void accept(ILegendTypeVisitor visitor) {
      visitor.visitLml(this);
    }
  };

  public static final LegendType DYNAMIC_KEYVALUES = new LegendType("dynamic keyvalues") {
    @Override
    public void accept(ILegendTypeVisitor visitor) {
      visitor.visitDynamicKeyValues(this);
    }
  };

  public static final LegendType DYNAMIC_INTERVAL = new LegendType("dynamic interval") {
    @Override
    public void accept(ILegendTypeVisitor visitor) {
      visitor.visitDynamicInterval(this);
    }
  };

  public static final LegendType SPECIFIC = new LegendType("specific") {
    @Override
    public void accept(ILegendTypeVisitor visitor) {
      visitor.visitSpecific(this);
    }
  };

  private final String name;

  /**
   * Any instance, including one built outside this class, joins the list; if two share a name,
   * getByName returns the one added first.
   */
  public LegendType(String name) {
    this.name = name;
    ALL.add(this);
  }

  @Override
  public String toString() {
    // For example, LML prints as LegendType{lml}.
    return "LegendType{" + name + "}";
  }

  public static LegendType[] getAll() {
    return (LegendType[]) ALL.toArray(new LegendType[ALL.size()]);
  }

  /**
   * Swaps the deserialized copy for the registered constant of the same name, so == comparisons
   * keep working; an unknown name throws IllegalArgumentException.
   */
  public Object readResolve() {
    return getByName(name);
  }

  private static LegendType getByName(String name) {
    for(Iterator iter = ALL.iterator(); iter.hasNext();) {
      final LegendType element = (LegendType) iter.next();
      if(element.getName().equals(name)) {
        return element;
      }
    }
    throw new IllegalArgumentException("Unknown legend type '" + name + "'");
  }

  private String getName() {
    return name;
  }

  public abstract void accept(ILegendTypeVisitor visitor);
}
