package de.gallanix.cadenza.core.model;

/**
 * A named version string shown in the about dialog.
 */
public class VersionItem
{
  private final String name;
  private final String version;

  public VersionItem(final String name, final String version)
  {
    this.name = name;
    this.version = version;
  }

  public String getName()
  {
    return name;
  }

  public String getVersion()
  {
    return version;
  }

  @Override
  public String toString()
  {
    return name + ": " + version; //$NON-NLS-1$
  }
}
