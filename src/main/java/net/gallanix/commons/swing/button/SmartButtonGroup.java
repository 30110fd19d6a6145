package net.gallanix.commons.swing.button;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Button group that can be emptied at once.
 */
public class SmartButtonGroup extends ButtonGroup
{
  /** Removes all buttons from the group. */
  public void clear()
  {
    for (final AbstractButton button : new ArrayList<AbstractButton>(buttons))
    {
      remove(button);
    }
  }
}
