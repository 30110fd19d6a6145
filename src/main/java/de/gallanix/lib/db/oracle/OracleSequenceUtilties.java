package de.gallanix.lib.db.oracle;

/**
 * Older (misspelt) name of OracleSequenceUtilities, kept for its callers.
 */
public final class OracleSequenceUtilties extends OracleSequenceUtilities
{
  private OracleSequenceUtilties()
  {
  }
}
