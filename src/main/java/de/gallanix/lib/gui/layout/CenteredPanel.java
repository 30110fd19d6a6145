package de.gallanix.lib.gui.layout;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that shows one component in its center.
 */
public class CenteredPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public CenteredPanel(final Component component)
  {
    super(new CenterLayout());
    add(component);
  }
}
