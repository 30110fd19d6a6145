package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import gis.gistermserver.abstraction.ThemeIndexElem;

public class RipsMultipleObjectsQueryStrategyFactory
{
  /**
   * Create a strategy for different types of queries.
   * 
   * @param queryGeometries flag if query needs to return geometries
   * @param queryAttributes flag if query needs to return attributes
   * @param attributesToBeTakenFromGeometryView flag if the attributes are
   *          taken from a sub-select instead of a table.
   * @param statements the query statements for the different strategies.
   * @param themeIndexElement the theme index element providing the information
   *          for the geometry attribute the data that will be loaded refer to.
   * @param attributeClausePart the select part of the SQL query.
   * @param geomID ID of geometry retrieval type
   * @param attributeTableName the table name containing the attributes.
   * @return one of different strategies.
   */
  public static IRipsMultipleObjectsQueryStrategy createQueryStrategy(
      final boolean queryGeometries,
      final boolean queryAttributes,
      final boolean attributesToBeTakenFromGeometryView,
      final RipsQueryByObjectsStatementProvider statements,
      final ThemeIndexElem themeIndexElement,
      final String attributeClausePart,
      final int geomID,
      final String attributeTableName)
  {
    // Both flags select the joined geometry-and-attributes query.
    // attributesToBeTakenFromGeometryView matters only in the attributes-only case.
    if (queryGeometries && queryAttributes)
    {
      return new WithGeometryAndAttributesStrategy(statements, themeIndexElement, geomID, attributeTableName,
          attributeClausePart);
    }
    else if (queryGeometries && !queryAttributes)
    {
      return new WithGeometryOnlyStrategy(statements, themeIndexElement, geomID);
    }
    else if (!queryGeometries && queryAttributes)
    {
      return new WithAttributesOnlyStrategy(statements, themeIndexElement, attributesToBeTakenFromGeometryView,
          attributeClausePart, attributeTableName);
    }
    // When neither geometries nor attributes are requested, there is no strategy and callers get
    // null.
    return null;
  }
}
