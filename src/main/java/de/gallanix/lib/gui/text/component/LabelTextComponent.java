package de.gallanix.lib.gui.text.component;

import javax.swing.JLabel;

/**
 * A label that shows a colored text.
 */
public class LabelTextComponent extends JLabel
{
  private static final long serialVersionUID = 1L;
}
