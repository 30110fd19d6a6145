package de.gallanix.lib.gui.layout;

/**
 * An empty component that keeps a cell of a layout free (of the column gap's size by default).
 */
public class Gap extends net.gallanix.commons.swing.component.Gap
{
  private static final long serialVersionUID = 1L;

  public Gap()
  {
    this(LFConstants.COLUMN_GAP);
  }

  public Gap(final int size)
  {
    super(size, size);
  }
}
