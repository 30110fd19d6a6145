package net.gallanix.commons.swing.layout;

import java.awt.Component;

import net.gallanix.commons.swing.layout.grid.IGridDialogLayoutData;

/**
 * Takes components one below the other into a column.
 */
public interface IColumnContainer
{
  void add(Component component, IGridDialogLayoutData layoutData);
}
