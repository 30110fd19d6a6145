/*
 * Names the east and north coordinate columns of a table as a pair fixed at construction. Both
 * names must be non-null, so a reference always names two columns. Table meta data hold one of
 * these, or null when the table has no coordinates.
 */
package de.gallanix.cadenza.core.result;

import net.gallanix.commons.core.util.Ensure;

/**
 * Tells which attributes of a table hold the east and north coordinates.
 */
public class GeoReference
{
  private final String eastAttributeName;
  private final String northAttributeName;

  public GeoReference(final String eastAttributeName, final String northAttributeName)
  {
    Ensure.ensureArgumentNotNull(eastAttributeName);
    Ensure.ensureArgumentNotNull(northAttributeName);
    this.eastAttributeName = eastAttributeName;
    this.northAttributeName = northAttributeName;
  }

  public String getEastAttributeName()
  {
    return eastAttributeName;
  }

  public String getNorthAttributeName()
  {
    return northAttributeName;
  }
}
