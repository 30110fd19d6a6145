/*
 * Names a join kind and dispatches to a visitor. INNER_JOIN and OUTER_JOIN are anonymous
 * subclasses, and each calls its own visitor method with itself. The stored name is used only by
 * toString.
 */
package de.gallanix.gis.gisterm.map.layer.feature.util;

import java.io.Serializable;

public abstract class QueryJoinType implements Serializable {

  public final static QueryJoinType INNER_JOIN = new QueryJoinType("equi-join") {
    @Override
    public void accept(IQueryJoinTypeVisitor visitor) {
      visitor.visitInnerJoin(this);
    }
  };

  public static final QueryJoinType OUTER_JOIN = new QueryJoinType("outer join") {
    @Override
    public void accept(IQueryJoinTypeVisitor visitor) {
      visitor.visitOuterJoin(this);
    }
  };

  private final String name;

  public QueryJoinType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  public abstract void accept(IQueryJoinTypeVisitor visitor);
}
