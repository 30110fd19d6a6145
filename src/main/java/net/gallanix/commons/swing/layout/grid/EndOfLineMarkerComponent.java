package net.gallanix.commons.swing.layout.grid;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Invisible component that makes {@link GridDialogLayout} continue with the next row.
 */
public class EndOfLineMarkerComponent extends JComponent
{
  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(0, 0);
  }

  @Override
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }
}
