package de.gallanix.lib.gui.resources;

/**
 * Texts of the common actions.
 */
public final class BasicActionTextResources
{
  public static final String PROPERTIES_TEXT = "&Eigenschaften...";

  private BasicActionTextResources()
  {
  }
}
