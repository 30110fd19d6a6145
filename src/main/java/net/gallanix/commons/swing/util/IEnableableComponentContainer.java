package net.gallanix.commons.swing.util;

import javax.swing.JComponent;

/**
 * Group of components that is enabled and disabled as a whole.
 */
public interface IEnableableComponentContainer
{
  void setEnabled(boolean enabled);

  JComponent[] getComponents();

  /** Whether the group is enabled: true if any of its components is. */
  default boolean isEnabled()
  {
    for (final JComponent component : getComponents())
    {
      if (component.isEnabled())
      {
        return true;
      }
    }
    return false;
  }
}
