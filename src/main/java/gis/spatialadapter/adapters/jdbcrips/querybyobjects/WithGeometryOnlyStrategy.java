/*
 * Builds geometry-only queries from a template read once at construction. They return object ID
 * and shape rows from the geometry table chosen by geomID.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import gis.gistermserver.abstraction.ThemeIndexElem;

import gk.util.Str;

/**
 * This strategy is used if only geometries are requested.
 */
public class WithGeometryOnlyStrategy implements IRipsMultipleObjectsQueryStrategy
{
  private final String sqlQueryTemplate;
  private final ThemeIndexElem themeIndexElement;
  private final int geomID;

  public WithGeometryOnlyStrategy(final RipsQueryByObjectsStatementProvider statements,
      final ThemeIndexElem themeIndexElement,
      final int geomID)
  {
    this.themeIndexElement = themeIndexElement;
    this.geomID = geomID;
    // load geometries only
    this.sqlQueryTemplate = statements.getGeometryOnlyStatement();
  }

  @Override
  public String getObjectIdName()
  {
    return "Object_ID"; //$NON-NLS-1$
  }

  @Override
  public String getTableIdName()
  {
    // Together with the object ID name "Object_ID", this yields conditions on G.Object_ID, which
    // matches the alias G in the template.
    return "G"; //$NON-NLS-1$
  }

  @Override
  public String createSqlQuery(String objectIDClausePart)
  {
    String sqlQuery = this.sqlQueryTemplate;
    // The geometry table fills the first placeholder and the object ID condition fills the second.
    sqlQuery = Str.getFormatted(sqlQuery, themeIndexElement.getGeometryTableName(geomID));
    sqlQuery = Str.getFormatted(sqlQuery, objectIDClausePart);
    return sqlQuery;
  }
}
