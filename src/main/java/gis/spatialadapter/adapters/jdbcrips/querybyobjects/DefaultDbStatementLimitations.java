/*
 * Holds a statement-length limit supplied by the caller and a list-size limit fixed at 254 for
 * every instance.
 */
package gis.spatialadapter.adapters.jdbcrips.querybyobjects;

public class DefaultDbStatementLimitations implements IDbStatementLimitations
{
  private final int maxStatementLength;
  private final int maxListSize = 254;

  public DefaultDbStatementLimitations(final int maxStatementLength)
  {
    this.maxStatementLength = maxStatementLength;
  }

  @Override
  public int getMaxStatementLength()
  {
    return maxStatementLength;
  }

  @Override
  public int getMaxListSize()
  {
    return maxListSize;
  }
}
