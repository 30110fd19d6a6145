package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons of further actions (older name of ExtendedIconResources).
 */
public final class ExtendedActionResources
{
  public static final Icon FILTER = ExtendedIconResources.FILTER;

  private ExtendedActionResources()
  {
  }
}
