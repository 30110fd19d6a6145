/*
 * Visitor with one callback for each QueryJoinType constant.
 */
package de.gallanix.gis.gisterm.map.layer.feature.util;

public interface IQueryJoinTypeVisitor {

  public void visitInnerJoin(QueryJoinType innerJoin);

  public void visitOuterJoin(QueryJoinType outerJoin);

}
