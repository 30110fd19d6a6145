/*
 * Supplies SQL templates with %s placeholders for the query-by-objects strategies. The alias G for
 * the geometry table and A for the attribute source are shared with those strategies, which
 * qualify object IDs with G.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import gk.util.Str;

public class RipsQueryByObjectsStatementProvider
{
  public String getAttributesOnlyWithAttributesFromSelectStatement()
  {
    return "SELECT %s FROM (%s) A WHERE (%s)"; //$NON-NLS-1$
  }

  public String getAttributesOnlyStatement()
  {
    return "SELECT %s FROM %s A WHERE (%s)"; //$NON-NLS-1$
  }

  public String getGeometryOnlyStatement()
  {
    return "SELECT G.OBJECT_ID, G.SHAPE FROM %s G WHERE (%s) ORDER BY G.OBJECT_ID"; //$NON-NLS-1$
  }

  public String getGeometryAndAttributesStatement()
  {
    return "SELECT G.OBJECT_ID, G.SHAPE, %s FROM %s G, (%s) A WHERE (%s) AND (G.OBJECT_ID = A.%s) ORDER BY G.OBJECT_ID"; //$NON-NLS-1$
  }

  /**
   * The parameters arrive in a different order from the template's five placeholders, so the calls
   * pass values in placeholder order: select list, geometry table, attribute sub-select, object ID
   * condition, then the join column of A.
   */
  public String getGeometryAndAttributesStatement(
      final String objectIDClausePart,
      final String attributesClause,
      final String geometryTableName,
      final String objectIDAttributeName,
      final String attributesTableName)
  {
    String statement = getGeometryAndAttributesStatement();
    statement = Str.getFormatted(statement, attributesClause);
    statement = Str.getFormatted(statement, geometryTableName);
    statement = Str.getFormatted(statement, attributesTableName);
    statement = Str.getFormatted(statement, objectIDClausePart);
    statement = Str.getFormatted(statement, objectIDAttributeName);
    return statement;
  }
}
