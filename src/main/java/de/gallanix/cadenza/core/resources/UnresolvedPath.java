package de.gallanix.cadenza.core.resources;

import net.gallanix.commons.core.util.Ensure;

/**
 * A path as written by the user or in a file, before properties and resource prefixes in it are
 * resolved.
 */
public class UnresolvedPath
{
  private final String pathString;

  public UnresolvedPath(final String pathString)
  {
    Ensure.ensureArgumentNotNull(pathString);
    this.pathString = pathString;
  }

  public String getPathString()
  {
    return pathString;
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof UnresolvedPath && ((UnresolvedPath) object).pathString.equals(pathString);
  }

  @Override
  public int hashCode()
  {
    return pathString.hashCode();
  }

  @Override
  public String toString()
  {
    return pathString;
  }
}
