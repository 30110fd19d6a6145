package de.gallanix.lib.tools.path;

import java.util.Arrays;

/**
 * Helpers for paths given as arrays of names.
 */
public final class PathUtilities
{
  private PathUtilities()
  {
  }

  /** @return a new path: the given one with the name appended */
  public static String[] append(final String[] path, final String name)
  {
    final String[] result = Arrays.copyOf(path, path.length + 1);
    result[path.length] = name;
    return result;
  }
}
