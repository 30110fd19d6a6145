package de.gallanix.lib.db.sql;

import java.util.Arrays;

/**
 * Builds SQL conditions.
 */
public final class SqlUtilities
{
  private SqlUtilities()
  {
  }

  /**
   * @param values SQL literals (quoted where needed)
   * @param maxListSize the most values one IN list may hold (Oracle: 1000)
   * @return "(attribute IN (v1, v2) OR attribute IN (v3))", the lists at most maxListSize long
   */
  public static String createIn(final String attributeName, final String[] values, final int maxListSize)
  {
    final String[] parts = createIn(attributeName, values, maxListSize, Integer.MAX_VALUE);
    if (parts.length == 0)
    {
      return "(1 = 0)";
    }
    return parts.length == 1 ? parts[0] : "(" + String.join(" OR ", parts) + ")";
  }

  /**
   * @param values SQL literals (quoted where needed)
   * @param maxParts the most conditions returned; values that do not fit are left out
   * @return conditions "attribute IN (...)", each with at most maxListSize values
   */
  public static String[] createIn(final String attributeName, final String[] values, final int maxListSize,
      final int maxParts)
  {
    final int count = Math.min(maxParts, (values.length + maxListSize - 1) / maxListSize);
    final String[] parts = new String[count];
    for (int part = 0; part < count; part++)
    {
      final int start = part * maxListSize;
      final String[] chunk = Arrays.copyOfRange(values, start, Math.min(values.length, start + maxListSize));
      parts[part] = attributeName + " IN (" + String.join(", ", chunk) + ")";
    }
    return parts;
  }
}
