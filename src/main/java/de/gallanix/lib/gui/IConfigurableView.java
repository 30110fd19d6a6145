package de.gallanix.lib.gui;

import javax.swing.JComponent;

/**
 * A view that is set up by options (key and value) before its component is shown.
 */
public interface IConfigurableView
{
  void setOption(Object key, Object value);

  /** @return the current value of the option (the view may have changed it) */
  Object getValue(Object key);

  JComponent getContent();
}
