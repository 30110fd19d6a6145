package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Utility to deal with a query for multiple object IDs.
 */
public class RipsQueryByObjectsFactory
{
  /**
   * Create the statements for deriving the data from RIPS.
   * 
   * @param statementLimitations the limitations imposed by the database upon the
   *          length and complexity of SQL statements
   * @param strategy the strategy to build the statements
   * @param objectIDs the object IDs.
   * @return The SQL statements which need to be executed.
   */
  public static final String[] create(final IDbStatementLimitations statementLimitations,
      final IRipsMultipleObjectsQueryStrategy strategy,
      final String[] objectIDs)
  {
    // The table and object ID names come from the strategy, so the IN conditions use the same
    // alias as its SQL template.
    return createQueries(strategy.getTableIdName(), strategy.getObjectIdName(), statementLimitations, strategy,
        objectIDs);
  }

  private static String[] createQueries(
      final String tableId,
      final String objectId,
      final IDbStatementLimitations statementLimitations,
      final IRipsMultipleObjectsQueryStrategy strategy,
      final String[] objectIDs)
  {
    Ensure.ensureArgumentNotNull(statementLimitations);
    Ensure.ensureArgumentNotNull(strategy);
    Ensure.ensureArgumentNotNull(objectIDs);
    final IObjectIdQueryConditionFactory queryConditionFactory = new SpecifiedObjectIdsQueryConditionFactory(objectIDs);
    final int maxListSize = statementLimitations.getMaxListSize();
    final List<String> sqlStatements = new ArrayList<String>();
    // The number of parts is the ceiling of IDs over list size: 600 IDs with a list size of 254
    // gives (600 + 253) / 254 = 3. No IDs gives 0, and a list size of 0 throws
    // ArithmeticException.
    final String[] objectIDClauseParts = queryConditionFactory.createObjectIdQueryCondition(tableId, objectId,
        statementLimitations,
        (objectIDs.length + maxListSize - 1) / maxListSize);
    createStatements(strategy, sqlStatements, objectIDClauseParts);
    return sqlStatements.toArray(new String[sqlStatements.size()]);
  }

  private static int createStatements(
      final IRipsMultipleObjectsQueryStrategy strategy,
      final List<String> sqlStatements,
      final String[] objectIDClauseParts)
  {
    int sqlStatementSize = 0;
    for (int index = 0; index < objectIDClauseParts.length; index++)
    {
      final String sqlQuery = strategy.createSqlQuery(objectIDClauseParts[index]);
      if (sqlStatementSize < sqlQuery.length())
      {
        sqlStatementSize = sqlQuery.length();
      }
      // Empty queries are dropped, so the result can have fewer entries than there are condition
      // parts.
      if (sqlQuery.length() > 0)
      {
        sqlStatements.add(sqlQuery);
      }
    }
    return sqlStatementSize;
  }
}
