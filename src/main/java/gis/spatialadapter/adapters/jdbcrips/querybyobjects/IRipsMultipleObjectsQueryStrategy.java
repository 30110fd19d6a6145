package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

/**
 * The table ID is prefixed to the object ID name in the generated condition. An empty table ID
 * leaves the name unqualified.
 */
public interface IRipsMultipleObjectsQueryStrategy
{
  /**
   * Get the object ID attribute name.
   * 
   * @return The object ID attribute name.
   */
  String getObjectIdName();

  /**
   * Get the table ID attribute name.
   * 
   * @return the table ID attribute name.
   */
  String getTableIdName();

  /**
   * Get SQL query string.
   * 
   * @param objectIDClausePart the clause limting the records to a fixed number
   *          of object IDs.
   * @return The query string.
   */
  String createSqlQuery(String objectIDClausePart);
}
