/*
 * Supplies an optional WHERE clause for a reader's SELECT; getWhereClause is used only when
 * hasWhereClause is true.
 */
package de.gallanix.gis.sdo.io.read;

public interface IStatementCondition {

  public boolean hasWhereClause();

  public String getWhereClause();
}
