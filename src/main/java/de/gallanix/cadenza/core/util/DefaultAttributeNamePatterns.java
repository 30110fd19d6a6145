package de.gallanix.cadenza.core.util;

/**
 * Wildcard patterns ('*', '?', case ignored) of the attribute names usually given to coordinate
 * and name columns, the preferred first.
 */
public final class DefaultAttributeNamePatterns
{
  private DefaultAttributeNamePatterns()
  {
  }

  public static String[] getEastCoordinateAttributeNamePatterns()
  {
    return new String[] { "rechtswert*", "east*", "*_east", "x", "x_*", "*_x", "lon*", "rw", "*rechts*" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
  }

  public static String[] getNorthCoordinateAttributeNamePatterns()
  {
    return new String[] { "hochwert*", "north*", "*_north", "y", "y_*", "*_y", "lat*", "hw", "*hoch*" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
  }

  public static String[] getPrintNameAttributeNamePatterns()
  {
    return new String[] { "name", "bezeichnung", "*name*", "*bezeichnung*", "titel", "title", "label" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  }
}
