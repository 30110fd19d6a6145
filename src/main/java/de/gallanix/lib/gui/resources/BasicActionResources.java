/*
 * Gathers some icons and the properties text from the icon and text resource classes in one place.
 * Each constant refers to the same object as its source, so no icon is created twice.
 */
package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons and texts of the common actions, in one place.
 */
public final class BasicActionResources
{
  public static final Icon OPEN = BasicActionIconResources.OPEN;
  public static final Icon SAVE = BasicActionIconResources.SAVE;
  public static final Icon COPY = BasicActionIconResources.COPY;
  public static final Icon PROPERTIES_ICON = BasicActionIconResources.PROPERTIES_ICON;
  public static final String PROPERTIES_TEXT = BasicActionTextResources.PROPERTIES_TEXT;

  private BasicActionResources()
  {
  }
}
