package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons of text actions; the same as those of the swing commons.
 */
public final class TextActionResources
{
  public static final Icon TEXT_SYMBOL = net.gallanix.commons.swing.text.TextActionResources.TEXT_SYMBOL;

  private TextActionResources()
  {
  }
}
