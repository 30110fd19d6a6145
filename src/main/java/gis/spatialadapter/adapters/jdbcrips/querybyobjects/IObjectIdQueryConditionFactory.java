package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

/**
 * Splits a condition on many object IDs into several parts, each meant for its own statement,
 * within the given limitations.
 */
public interface IObjectIdQueryConditionFactory
{
  /**
   * Create an query condition that deals with multiple object IDs.
   * 
   * @param tableId the table ID prefixed to the object ID attribute name; may
   *          be empty.
   * @param objectId the object ID attribute name.
   * @param statementLimitations the limitations for database statements.
   * @param readLength the maximum number of statement elements.
   * @return array of query conditions
   */
  String[] createObjectIdQueryCondition(String tableId, String objectId,
      IDbStatementLimitations statementLimitations, int readLength);
}
