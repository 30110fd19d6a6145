package net.gallanix.commons.swing.util;

import javax.swing.JComponent;

/**
 * Group of components that is enabled and disabled as a whole.
 */
public interface IEnableableComponentContainer
{
  void setEnabled(boolean enabled);

  JComponent[] getComponents();
}
