/*
 * Builds queries that join the geometry table G with an attribute sub-select A. The two fixed
 * names below qualify the object ID condition as G.Object_ID, and each createSqlQuery call passes
 * the provider the geometry table for geomID and the theme's object ID attribute for the join.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import gis.gistermserver.abstraction.ThemeIndexElem;

/**
 * This class deals with loading geometries and attributes.
 */
public class WithGeometryAndAttributesStrategy implements IRipsMultipleObjectsQueryStrategy
{
  private final ThemeIndexElem themeIndexElement;
  private final int geomID;
  private final String attributeTableName;
  private final String attributeClausePart;
  private final RipsQueryByObjectsStatementProvider statementProvider;

  public WithGeometryAndAttributesStrategy(final RipsQueryByObjectsStatementProvider statementProvider,
      final ThemeIndexElem themeIndexElement,
      final int geomID,
      final String attributeTableName,
      final String attributeClausePart)
  {
    this.themeIndexElement = themeIndexElement;
    this.geomID = geomID;
    this.attributeTableName = attributeTableName;
    this.attributeClausePart = attributeClausePart;
    this.statementProvider = statementProvider;
  }

  @Override
  public String getObjectIdName()
  {
    return "Object_ID"; //$NON-NLS-1$
  }

  @Override
  public String getTableIdName()
  {
    return "G"; //$NON-NLS-1$
  }

  @Override
  public final String createSqlQuery(final String objectIDClausePart)
  {
    // The theme's object ID attribute name is used only for the join column A.<name>, while the
    // condition itself filters on G.Object_ID.
    return statementProvider.getGeometryAndAttributesStatement(objectIDClausePart, attributeClausePart,
        themeIndexElement.getGeometryTableName(geomID), themeIndexElement.getObjectIDAttributeName(), attributeTableName);
  }
}
