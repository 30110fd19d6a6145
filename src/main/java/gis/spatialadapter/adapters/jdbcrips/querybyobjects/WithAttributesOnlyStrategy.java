/*
 * Builds attribute-only queries. The constructor picks one of two templates from the provider, and
 * createSqlQuery fills its three placeholders with the select list, the attribute table or
 * sub-select, and the object ID condition built by the caller.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import gis.gistermserver.abstraction.ThemeIndexElem;

import gk.util.Str;

/**
 * This strategy is used if only attributes are requested for loading.
 */
public class WithAttributesOnlyStrategy implements IRipsMultipleObjectsQueryStrategy
{
  private final String objectIDName;
  private final String sqlQueryTemplate;
  private final String attributeClausePart;
  private final String attributeTableName;

  public WithAttributesOnlyStrategy(final RipsQueryByObjectsStatementProvider statements,
      final ThemeIndexElem themeIndexElement,
      final boolean attributesToBeTakenFromGeometryView,
      final String attributeClausePart,
      final String attributeTableName)
  {
    this.attributeClausePart = attributeClausePart;
    this.attributeTableName = attributeTableName;
    objectIDName = themeIndexElement.getObjectIDAttributeName();
    // With the flag set, attributeTableName is placed inside parentheses as a sub-select aliased
    // A. Otherwise it is used as a plain table name with that alias.
    if (attributesToBeTakenFromGeometryView)
    {
      // load only attributes, taken from a sub-select
      sqlQueryTemplate = statements.getAttributesOnlyWithAttributesFromSelectStatement();
    }
    else
    {
      // load only attributes
      sqlQueryTemplate = statements.getAttributesOnlyStatement();
    }
  }

  @Override
  public String getObjectIdName()
  {
    return objectIDName;
  }

  @Override
  public String getTableIdName()
  {
    // An empty table ID leaves the object ID unqualified in the IN condition, which suits these
    // templates because they alias the source A, not G.
    return "";
  }

  @Override
  public String createSqlQuery(String objectIDClausePart)
  {
    String sqlQuery = this.sqlQueryTemplate;
    sqlQuery = Str.getFormatted(sqlQuery, attributeClausePart);
    sqlQuery = Str.getFormatted(sqlQuery, attributeTableName);
    sqlQuery = Str.getFormatted(sqlQuery, objectIDClausePart);
    return sqlQuery;
  }
}
