/*
 * Makes a text field whose background turns light gray when disabled and returns to the
 * look-and-feel's TextField.background color when enabled, on every setEnabled call.
 */
package de.gallanix.lib.gui.component;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Text field with a gray background while disabled.
 */
public class GrayDisabledTextField extends JTextField
{
  private static final long serialVersionUID = 1L;

  @Override
  public void setEnabled(final boolean enabled)
  {
    super.setEnabled(enabled);
    setBackground(enabled ? UIManager.getColor("TextField.background") : Color.LIGHT_GRAY);
  }
}
