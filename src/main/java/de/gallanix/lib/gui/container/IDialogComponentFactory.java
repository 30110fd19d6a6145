package de.gallanix.lib.gui.container;

import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Makes the rows of a dialog component container and is told when rows come and go.
 */
public interface IDialogComponentFactory
{
  IDialogComponent createDialogComponent();

  /** @return the number of layout columns a row takes */
  int getLayoutColumnCount();

  /** @return the headers of the columns, or null for none */
  String[] getColumnHeaders();

  void componentAdded(IDialogComponent addedComponent);

  void componentRemoved(IDialogComponent existingComponent);
}
