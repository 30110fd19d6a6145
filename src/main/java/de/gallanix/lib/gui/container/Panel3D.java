package de.gallanix.lib.gui.container;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * A panel that looks pressed in (lowered bevel border), as the fields of a status bar.
 */
public class Panel3D extends JPanel
{
  private static final long serialVersionUID = 1L;

  public Panel3D()
  {
    setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
  }
}
