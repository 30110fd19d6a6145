/*
 * Makes a password field whose background turns light gray when disabled and returns to the
 * look-and-feel's PasswordField.background color when enabled, on every setEnabled call.
 */
package de.gallanix.lib.gui.component;

import java.awt.Color;

import javax.swing.JPasswordField;
import javax.swing.UIManager;

/**
 * Password field with a gray background while disabled.
 */
public class GrayDisabledPasswordField extends JPasswordField
{
  private static final long serialVersionUID = 1L;

  @Override
  public void setEnabled(final boolean enabled)
  {
    super.setEnabled(enabled);
    setBackground(enabled ? UIManager.getColor("PasswordField.background") : Color.LIGHT_GRAY);
  }
}
