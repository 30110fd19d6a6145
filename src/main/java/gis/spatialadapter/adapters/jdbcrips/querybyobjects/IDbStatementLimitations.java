package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

import java.io.Serializable;

/**
 * Implementations must be serializable.
 */
public interface IDbStatementLimitations extends Serializable
{
  /**
   * Get the maximum length of a statement.
   * 
   * @return the maximum number of characters.
   */
  int getMaxStatementLength();

  /**
   * Get the maximum size of a list
   * 
   * @return the maximum number of elements
   */
  int getMaxListSize();
}
