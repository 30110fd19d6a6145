package net.gallanix.commons.swing.layout.grid;

import javax.swing.JPanel;

/**
 * Part of a dialog that adds its widgets to a panel laid out by {@link GridDialogLayout}.
 */
public interface IDialogComponent
{
  /** Number of grid columns this component needs. */
  int getColumnCount();

  /** Adds the widgets to the panel, which has the given number of columns. */
  void fillInto(JPanel panel, int columnCount);
}
