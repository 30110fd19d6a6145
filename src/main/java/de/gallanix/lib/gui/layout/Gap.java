package de.gallanix.lib.gui.layout;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * An empty component that keeps a cell of a layout free (of the column gap's size by default).
 */
public class Gap extends JComponent
{
  private static final long serialVersionUID = 1L;

  public Gap()
  {
    this(LFConstants.COLUMN_GAP);
  }

  public Gap(final int size)
  {
    final Dimension dimension = new Dimension(size, size);
    setPreferredSize(dimension);
    setMinimumSize(dimension);
  }
}
