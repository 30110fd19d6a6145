/*
 * Holds icons of further actions as ResourceIcon constants that load their image on first use.
 */
package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons of further actions.
 */
public final class ExtendedIconResources
{
  public static final Icon EXECUTE = new ResourceIcon("execute.gif");
  public static final Icon FILTER = new ResourceIcon("filter.gif");

  private ExtendedIconResources()
  {
  }
}
