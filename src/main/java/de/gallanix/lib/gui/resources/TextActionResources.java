package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons of text actions.
 */
public final class TextActionResources
{
  public static final Icon TEXT_SYMBOL = new ResourceIcon("text.gif");

  private TextActionResources()
  {
  }
}
