/*
 * Builds the object ID condition strings for a fixed array of IDs. It passes the attribute name,
 * the IDs, the list-size limit and readLength to SqlUtilities.createIn.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import de.gallanix.lib.db.sql.SqlUtilities;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;

/**
 * Creates IN conditions for a given list of object IDs.
 */
public class SpecifiedObjectIdsQueryConditionFactory implements IObjectIdQueryConditionFactory
{
  private final String[] sqlObjectIds;

  public SpecifiedObjectIdsQueryConditionFactory(final String[] objectIds)
  {
    Ensure.ensureArgumentNotNull(objectIds);
    this.sqlObjectIds = objectIds;
  }

  @Override
  public String[] createObjectIdQueryCondition(final String tableId,
      final String objectId,
      final IDbStatementLimitations statementLimitations,
      final int readLength)
  {
    Ensure.ensureArgumentNotNull(sqlObjectIds);
    Ensure.ensureArgumentNotNull(statementLimitations);
    String attributeName;
    // When StringUtilities.isNullOrEmpty holds for the table ID, the bare name is used. Otherwise
    // the name is qualified, so tableId "G" and objectId "Object_ID" give "G.Object_ID".
    if (StringUtilities.isNullOrEmpty(tableId))
    {
      attributeName = objectId;
    }
    else
    {
      // attribute name qualified by the table ID
      attributeName = tableId + '.' + objectId;
    }
    return SqlUtilities.createIn(attributeName, sqlObjectIds, statementLimitations.getMaxListSize(), readLength);
  }
}
